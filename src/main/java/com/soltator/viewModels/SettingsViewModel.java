/*
 * Exposes the user's notification settings as a LiveData list for a settings screen. The
 * constructor that takes the REST interface requests the settings for CoreApplication.getUserId()
 * asynchronously and gives NotificationSettingsCallback this instance.
 */
package com.soltator.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.loaders.NotificationSettingsCallback;

import java.util.List;

public class SettingsViewModel extends ViewModel {
    public SoltatorGoRestInterface restInterface;
    public MutableLiveData<List<Notification>> notifications;

    /**
     * With this constructor, restInterface stays null and no request is made.
     */
    public SettingsViewModel() {
        notifications = new MutableLiveData<>();
    }

    public SettingsViewModel(SoltatorGoRestInterface soltatorGoRestInterface) {
        notifications = new MutableLiveData<>();

        restInterface = soltatorGoRestInterface;
        soltatorGoRestInterface.getUserNotificationsSettings(CoreApplication.getUserId())
                .enqueue(new NotificationSettingsCallback(this));
    }
}

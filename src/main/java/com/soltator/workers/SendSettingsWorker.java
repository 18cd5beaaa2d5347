package com.soltator.workers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.events.TextValue;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

/**
 * Sends the account settings kept on this device (the email in "prefs_email") to the server, and
 * posts the sent email as a TextValue once the server took it.
 */
public class SendSettingsWorker extends ConnectedWorker {

    public SendSettingsWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public boolean send() throws IOException {
        SharedPreferences preferences = CoreApplication.settings.getSharedPreferences();
        String email = preferences.getString("prefs_email", null);
        Map<String, Object> settings = new HashMap<>();
        if (email != null) {
            settings.put("email", email);
        }
        Response<UserBackend> response = ApiClient.getInstance().getService().updateUserSettings(ApiClient.getUserId(), settings).execute();
        if (!response.isSuccessful()) {
            return false;
        }
        ApiClient.setCurrentUser(response.body());
        EventBus.getDefault().post(new TextValue(email));
        return true;
    }
}

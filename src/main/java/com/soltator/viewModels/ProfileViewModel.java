package com.soltator.viewModels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.List;

import api.ApiClient;

/**
 * The profile screen's wine club and its bands, kept across configuration changes. The club is
 * cached in the preferences per user.
 */
public class ProfileViewModel extends ViewModel {
    public static final String IXDATIX_KEY = "profile_wine_club_";

    public final SharedPreferences sharedPref = CoreApplication.instance.getPreferences();
    public final SoltatorGoRestInterface restInterface = ApiClient.getInstance().getRestInterface();
    public final Gson gson = new Gson();
    public final String ixdaTixKey = IXDATIX_KEY + CoreApplication.getCurrentUserId();
    /** The user signed in before, while their cache is still to be dropped. */
    public Number previousUserId;
    public final MutableLiveData<IxdaTix> ixdaTixLiveData = new MutableLiveData<>();
    public final MutableLiveData<IxdaTixSubscriptionInfo> subscriptionInfoLiveData = new MutableLiveData<>();
    /** The market bands' items once loaded. */
    public final MutableLiveData<List<Object>> bandsLiveData = new MutableLiveData<>();

    public ProfileViewModel() {
        String last = sharedPref.getString("profile_last_user_id", null);
        String current = String.valueOf(CoreApplication.getCurrentUserId());
        if (last != null && !last.equals(current)) {
            previousUserId = Long.valueOf(last);
        }
        sharedPref.edit().putString("profile_last_user_id", current).apply();
    }
}

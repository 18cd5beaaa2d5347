package com.soltator.activities;

import com.soltator.retrofit.SoltatorGoRestInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import analytics.Analytics;

/**
 * Base of the activities that host fragments; everything comes from BaseActivity.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    public Analytics screenTracker;
    public SoltatorGoRestInterface apiService;
    public EventBus eventBus;

    /** Hook for the Graph answer of a Facebook request this screen made. */
    public void onFacebookDataReceived(JSONObject object, boolean isError) {
    }

    /** Hook for the Facebook user of a login this screen started. */
    public void onFacebookLogin(JSONObject userObject, boolean signin) {
    }
}

package com.soltator.activities;

import org.json.JSONObject;

import analytics.Analytics;

/**
 * Base of the activities that host fragments; everything comes from BaseActivity.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    public Analytics screenTracker;

    /** Hook for the Graph answer of a Facebook request this screen made. */
    public void onFacebookDataReceived(JSONObject object, boolean isError) {
    }
}

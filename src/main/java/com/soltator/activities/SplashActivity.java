package com.soltator.activities;

import android.os.Bundle;

import com.soltator.CoreApplication;

import analytics.Analytics;

import soltator.web.app.R;

/**
 * The launcher: shows the splash screen on top of LaunchActivity's launch tracking and deep-link
 * intake.
 */
public class SplashActivity extends LaunchActivity {

    @Override
    public void onCreate(Bundle bundle) {
        // LaunchActivity's fields come from the app's singletons before its onCreate reads them.
        eventTracker = Analytics.getInstance();
        preferences = CoreApplication.instance.getPreferences();
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
    }
}

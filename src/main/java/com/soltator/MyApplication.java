package com.soltator;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import analytics.Analytics;
import logging.CrashLogger;
import settings.LanguageSettings;
import tracking.AnalyticsTracker;

/**
 * The Application named in the manifest. It fills CoreApplication's handles and creates the
 * app-wide singletons.
 */
public class MyApplication extends Application {
    public static MyApplication application;
    public static MyApplication current;

    public AnalyticsTracker analyticsTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        current = this;
        CoreApplication.instance = this;
        CrashLogger.init(this);
        LanguageSettings.init(this);
        analyticsTracker = new AnalyticsTracker(this);
        Analytics.init(analyticsTracker);
    }

    /**
     * The app's default preferences, where login, profile and settings values are kept.
     */
    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Called once a new account has been stored as the current user.
     */
    public void onUserCreated() {
        analyticsTracker.setUserId(CoreApplication.getUserId());
    }

    /**
     * Called last in logout, after every store has been cleared.
     */
    public void onLogout() {
        analyticsTracker.setUserId(0L);
    }
}

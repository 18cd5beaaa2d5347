package com.soltator;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Locale;

import analytics.Analytics;
import app.di.AppComponentImpl;
import database.DaoProvider;
import app.navigation.FeatureFlags;
import app.navigation.OverrideResolver;
import app.tracking.EntryReason;
import dagger.hilt.internal.GeneratedComponentManager;
import logging.CrashLogger;
import settings.LanguageSettings;

/**
 * The Application named in the manifest. It fills CoreApplication's handles and creates the
 * app-wide singletons.
 */
public class MyApplication extends Application implements GeneratedComponentManager<Object>, androidx.work.Configuration.Provider {
    public static MyApplication application;
    public static MyApplication current;

    public Analytics analyticsTracker;
    public AppComponentImpl component;
    public EntryReason entryReason;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        current = this;
        CoreApplication.instance = this;
        CoreApplication.app = this;
        CoreApplication.settings = this;
        CoreApplication.d = this;
        CoreApplication.appContext = this;
        CoreApplication.context = this;
        CoreApplication.referenceTime = System.currentTimeMillis();
        updateLocale(getResources().getConfiguration());
        CrashLogger.init(this);
        CoreApplication.crashReporter = CrashLogger.getInstance();
        CoreApplication.errorReporter = CrashLogger.getInstance();
        LanguageSettings.init(this);
        DaoProvider.init(this);
        // The signed-in session kept from the last run.
        session.SessionManager.restore();
        analyticsTracker = new Analytics(this);
        Analytics.init(analyticsTracker);
        OverrideResolver overrideResolver = new OverrideResolver(this);
        FeatureFlags.init(new FeatureFlags(overrideResolver));
        component = new AppComponentImpl(this, overrideResolver);
    }

    /** WorkManager starts on first use with the default set-up. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    @Override
    public Object generatedComponent() {
        return component;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateLocale(configuration);
    }

    private void updateLocale(Configuration configuration) {
        Locale locale = configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
        CoreApplication.locale = locale;
        CoreApplication.c = locale;
    }

    /**
     * The app's default preferences, where login, profile and settings values are kept. The
     * other names below are the same preferences, as their callers name them.
     */
    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    public SharedPreferences getPrefs() {
        return getPreferences();
    }

    public SharedPreferences prefs() {
        return getPreferences();
    }

    public SharedPreferences getSharedPreferences() {
        return getPreferences();
    }

    public SharedPreferences n() {
        return getPreferences();
    }

    public Locale getLocale() {
        return CoreApplication.locale;
    }

    public String getLanguage() {
        return LanguageSettings.getInstance().getLanguage();
    }

    /**
     * The user's country as set in the profile, else the locale's country; lower case.
     */
    public String getCountryCode() {
        String country = getPreferences().getString("pref_key_country", null);
        if (TextUtils.isEmpty(country)) {
            country = getLocale().getCountry();
        }
        return country.toLowerCase(Locale.US);
    }

    /**
     * The market needs a country to sell in; it is offered once the user has one.
     */
    public boolean isMarketAvailable() {
        return !TextUtils.isEmpty(getPreferences().getString("pref_key_country", null));
    }

    /**
     * Records a bottle added to the cart; the cart itself is kept by the server and CartStore.
     */
    public void addToCart(long vintageId, int bottleCount, long priceId) {
        analyticsTracker.record("ADD_TO_CART", "Vintage ID", vintageId, "Bottle count", bottleCount, "Price ID", priceId);
    }

    public void setEntryReason(EntryReason entryReason) {
        this.entryReason = entryReason;
        getPreferences().edit().putString("entry_reason", entryReason.name()).apply();
    }

    /**
     * Shows a short toast; callers on worker threads are handed to the main thread.
     */
    public void toast(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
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
        entryReason = null;
    }
}

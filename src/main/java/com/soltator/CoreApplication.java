package com.soltator;

import android.content.Context;

import java.util.Locale;

import com.soltator.databasemanager.vivinomodels.DaoSession;

import database.DaoProvider;
import logging.CrashLogger;
import settings.LanguageSettings;

/**
 * The static handles the rest of the code reads: the running Application and the values it sets
 * up in MyApplication.onCreate. Several names stand for the same object, as the callers use them.
 */
public class CoreApplication {
    public static MyApplication instance;
    public static MyApplication app;
    public static MyApplication settings;
    public static MyApplication d;
    public static Context appContext;
    public static Context context;
    /** The app's current locale; c is the same value. */
    public static Locale locale;
    public static Locale c;
    /** Taken when the app starts; date checks compare against it. */
    public static long referenceTime;
    public static CrashLogger crashReporter;
    public static CrashLogger errorReporter;

    public static Context getInstance() {
        return instance;
    }

    /**
     * The signed-in user's id as stored at login or registration, 0 when nobody is signed in.
     */
    public static long getUserId() {
        if (instance == null) {
            return 0L;
        }
        return instance.getPreferences().getLong("userId", 0L);
    }

    /**
     * The app's local database session, opened in MyApplication.onCreate.
     */
    public static DaoSession getDatabase() {
        return DaoProvider.database();
    }

    public static long getCurrentUserId() {
        return getUserId();
    }

    public static long p() {
        return getUserId();
    }

    /**
     * The language sent to the backend with language-dependent requests.
     */
    public static String getAppLanguage() {
        return LanguageSettings.getInstance().getLanguage();
    }

    public static Locale getLocale() {
        return instance.getLocale();
    }

    public static String getCountryCode() {
        return instance.getCountryCode();
    }

    /**
     * The device's id, created on first use and kept in the preferences.
     */
    public static String getUuid() {
        String uuid = instance.getPreferences().getString("uuid", null);
        if (uuid == null) {
            uuid = java.util.UUID.randomUUID().toString();
            setUuid(uuid);
        }
        return uuid;
    }

    public static void setUuid(String uuid) {
        instance.getPreferences().edit().putString("uuid", uuid).apply();
    }

    public static void logMessage(String message) {
        crashReporter.log(message);
    }

    public static void showToast(int resId) {
        instance.toast(instance.getString(resId));
    }

    public static void showToast(String message) {
        instance.toast(message);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showToastMessage(String message) {
        instance.toast(message);
    }

    public static void showMessage(String message) {
        instance.toast(message);
    }

    public static void showError(String message) {
        instance.toast(message);
    }

    public static void showError(int resId) {
        showToast(resId);
    }

    public static void showOfflineMessage(Context context) {
        showToast(soltator.web.app.R.string.no_internet_connection);
    }

    public static void showNoConnection(Context context) {
        showToast(soltator.web.app.R.string.no_internet_connection);
    }

    public static void showUnavailableMessage(Context context) {
        showToast(soltator.web.app.R.string.not_available);
    }

    /**
     * Called where an action needs the server and the device is offline: the user is told to
     * sign in again once online.
     */
    public static void requireLogin(Context context) {
        showToast(soltator.web.app.R.string.unable_to_login_try_again_when_you_are_online);
    }
}

package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.CoreApplication;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import api.ApiClient;
import app.dispatch.ActionRunnable;
import app.dispatch3.TaskRunnable;
import session.SessionManager;

import soltator.web.app.R;
import translator.BingTranslator;

/**
 * The launcher: shows the splash screen on top of LaunchActivity's launch tracking and deep-link
 * intake, then leads on. A saved session (or a restart with SPLASH_UPGRADING) goes to the main
 * screen; an unregistered user whose session is gone is logged in again with the remembered email;
 * anyone else gets the way in.
 */
public class SplashActivity extends LaunchActivity {
    /** Flags of the first screen's intent: it starts a new task in place of the splash. */
    public static final int initFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    public SoltatorGoRestInterface goRestInterface;
    public Analytics analytics;
    public boolean autoLoginInProgress;

    @Override
    public void onCreate(Bundle bundle) {
        // LaunchActivity's fields come from the app's singletons before its onCreate reads them.
        eventTracker = Analytics.getInstance();
        preferences = CoreApplication.instance.getPreferences();
        analytics = Analytics.getInstance();
        goRestInterface = ApiClient.getInstance().getRestInterface();
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // The languages reviews can be translated from and into (the translate action's check).
        preferences.edit().putStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", BingTranslator.getLanguages()).apply();

        long userId = CoreApplication.getUserId();
        String email = preferences.getString("prefs_email", null);
        if (getIntent().getBooleanExtra("SPLASH_UPGRADING", false)) {
            // Restarted after a merge (SignInRecoveryTask): the account's wines, the merged ones
            // among them, come down again.
            DownloadUserWineDataWorker.enqueue();
        }
        if (getIntent().getBooleanExtra("SPLASH_UPGRADING", false) || (userId > 0 && SessionManager.oauth != null)) {
            onLoginSuccess();
        } else if (userId > 0 && !preferences.getBoolean("profile_modified", false) && email != null) {
            autoLoginInProgress = true;
            new Thread(new TaskRunnable(this, email, 3)).start();
        } else {
            showLogin();
        }
    }

    /**
     * Starts the main screen in a new task; the splash closes behind it.
     */
    public void onLoginSuccess() {
        List<Intent> intents = new ArrayList<>();
        intents.add(new Intent(this, MainActivity.class).addFlags(initFlags));
        runOnUiThread(new ActionRunnable(this, intents, 4));
    }

    /**
     * Starts the way in: the registration prompt with its sign-up, sign-in and skip choices.
     */
    public void showLogin() {
        List<Intent> intents = new ArrayList<>();
        intents.add(new Intent(this, WhyNotRegisterActivity.class).addFlags(initFlags));
        runOnUiThread(new ActionRunnable(this, intents, 4));
    }
}

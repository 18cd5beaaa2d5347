package com.soltator.activities;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import analytics.Analytics;
import app.di.AppComponentImpl;
import app.listeners2.ContextCallback;
import app.listeners2.ContextHost;
import dagger.hilt.internal.GeneratedComponentManager;
import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's activities. Its fields are set from the app component as soon as the
 * activity has a context, before onCreate runs; Hilt-style subclasses override inject() with
 * their own injector, which sets these fields too.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, ContextHost {
    public Analytics analytics;
    public Analytics mAnalytics;
    public Analytics analyticsTracker;
    public Analytics tracker;
    public SharedPreferences preferences;
    public app.queue.JobQueue requestDispatcher = app.queue.JobQueue.getInstance();
    public upload.ImageUploader imageUploader = new upload.ImageUploader();
    public app.queue.JobQueue dispatcher = requestDispatcher;
    public app.network.NetworkState networkState = new app.network.NetworkState();
    private boolean registeredInResume;

    /** Hook for the answer of a JSON request this screen made. */
    public void onRequestDone(org.json.JSONObject response, boolean hasError) {
    }

    /** Shows a message from the service, if there is one. */
    public void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_LONG).show();
        }
    }

    public BaseActivity() {
        addOnContextAvailableListener(new ContextCallback(this));
    }

    @Override
    public void onContextReady() {
        injectMembers();
    }

    @Override
    public Object generatedComponent() {
        return ((GeneratedComponentManager<?>) getApplicationContext()).generatedComponent();
    }

    public void injectMembers() {
        inject();
    }

    public void inject() {
        ((AppComponentImpl) generatedComponent()).injectBaseActivity(this);
    }

    /**
     * A screen with event methods gets the bus's events while it is in front; one that registers
     * itself in onStart is left as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
                registeredInResume = true;
            } catch (org.greenrobot.eventbus.EventBusException noEventMethods) {
                // Nothing to deliver to this screen.
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (registeredInResume && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        registeredInResume = false;
    }
}

/*
 * Handles activity start-up and incoming deep links. On the first onCreate in the process it
 * records a launch analytics event, and it records VIEW intents whose host matches a fixed
 * substring as app-link events. onCreate also sets the manifest label as title and routes the
 * intent's data URI through handleDeepLink, which onNewIntent calls again for later intents.
 * blurBackground saves the root view, and onResume clears blur on it. onResume also recreates the
 * activity if the language changed since onCreate.
 */
package com.soltator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.CoreApplication;

import navigation.LifecycleHelper;
import navigation.LinkHandler;
import navigation.Navigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import l4.a0_2;
import l4.p_2;
import l4.q1_2;

import listeners.FragmentListener;
import app.listeners2.MarketActivityHost;
import listeners.QueryParamConsumer;

import tasks.TaskHelper;
import app.fragments.DispatchingConsumer;

import logging.CrashLogger;
import tracking.AnalyticsTracker;
import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import settings.LanguageSettings;
import blur.BlurUtils;

import eventbus.IntentHandler;

public class LaunchActivity extends AppCompatActivity implements MarketActivityHost {
    /**
     * Static, so the first onCreate of any instance in the process claims it. getAndSet(false)
     * makes the claim atomic, so only one caller tracks the launch event.
     */
    public static final AtomicBoolean firstLaunch = new AtomicBoolean(true);
    /**
     * Language read in onCreate; onResume compares it with the current setting to decide whether
     * to recreate.
     */
    public String initialLanguage;
    /**
     * Assigned only by blurBackground; onResume clears blur on it only when it is non-null.
     */
    public ViewGroup rootView;
    public LifecycleHelper lifecycleHelper;
    public AnalyticsTracker eventTracker;
    public Navigator navigator;
    public SharedPreferences preferences;
    public IntentHandler eventBus;
    public LinkHandler linkHandler;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (LaunchActivity.firstLaunch.getAndSet(false)) {
            // A positive user id selects APP_LAUNCH; zero or a negative id selects
            // AUTHORIZATION_LAUNCH.
            AnalyticsEvent event = CoreApplication.getUserId() > 0 ? AnalyticsEvent.APP_LAUNCH : AnalyticsEvent.AUTHORIZATION_LAUNCH;
            ArrayList<Object> eventParams = new ArrayList<>();
            // Parameters are flat name/value pairs, here a label followed by the event's
            // occurrence count, later passed as a Serializable array.
            eventParams.add("Event occurences");
            eventParams.add(Integer.valueOf(eventTracker.getOccurrences(event)));
            if (intent != null && intent.getData() != null) {
                // getQueryParameterNames throws UnsupportedOperationException for opaque URIs.
                // Such failures are only logged, and the launch event is still tracked below.
                try {
                    Set<String> namesOfQueryParams = intent.getData().getQueryParameterNames();
                    if (namesOfQueryParams != null) {
                        namesOfQueryParams.forEach(new DispatchingConsumer(intent, 1));
                    }
                } catch (Exception e){
                    Log.e("f4", "Exception", e);
                }
            }
            Analytics.getInstance().track(event, eventParams.toArray(new Serializable[0]));
        }

        // Only VIEW intents whose host contains the substring count as app links, so subdomains
        // also match.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)){
            Uri appLinkData = intent.getData();
            if (appLinkData != null && appLinkData.getHost() != null && appLinkData.getHost().contains("winecellar.example")){
                ArrayList<Object> objectList = TaskHelper.listOf("URL");
                // Drops the query string: for example ".../wines?a=1" becomes ".../wines". The
                // parameter names are then handed to QueryParamConsumer together with the same
                // list.
                objectList.add(appLinkData.toString().split("\\?")[0]);
                appLinkData.getQueryParameterNames().forEach(new QueryParamConsumer(objectList, appLinkData));
                Analytics.getInstance().track(AnalyticsEvent.APP_LINK_HANDLE, objectList.toArray(new Serializable[0]));
            }
        }

        initialLanguage = LanguageSettings.getInstance().getLanguage();
        // Looks up this component's manifest label. A missing component is ignored, and a labelRes
        // of 0 leaves the title unchanged.
        try {
            PackageManager manager = this.getPackageManager();
            ActivityInfo info  = manager.getActivityInfo(this.getComponentName(),PackageManager.GET_META_DATA);
            int stringId = info.labelRes;
            if (stringId != 0) {
                this.setTitle(stringId);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Deep-link handling runs on every creation, not only the first launch.
        this.handleDeepLink(this.getIntent());
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentListener(this), true);

        lifecycleHelper = new LifecycleHelper(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to an existing instance take the same deep-link path but skip the
        // launch and app-link analytics done in onCreate.
        this.handleDeepLink(intent);
    }

    /**
     * Stores the link in the preferences while the link handler is inactive, otherwise passes it on directly.
     */
    public final void handleDeepLink(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                Context applicationContext = this.getApplicationContext();
                a0_2 router = p_2.a();
                // Fails fast with NullPointerException if no router is returned.
                Objects.requireNonNull(router);
                // Captured before the branch, so the stored and the forwarded paths carry the same
                // click time.
                long currentTimeMillis = System.currentTimeMillis();
                if ((!router.a())) {
                    q1_2 linkStore = new q1_2(applicationContext);
                    synchronized (linkStore) {
                        linkStore.n("deeplink_url", data.toString());
                        linkStore.l("deeplink_click_time", currentTimeMillis);
                    }
                } else {
                    // Forwards the URI with the timestamp that the other branch would store under
                    // deeplink_click_time.
                    router.a.e(data, currentTimeMillis);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewGroup rootView = this.rootView;
        if (rootView != null) {
            // Removes the blur applied through blurBackground when the activity returns to the
            // foreground.
            BlurUtils.clear(rootView);
        }
        // A null initialLanguage skips the check. Otherwise, a language change made while the
        // activity was away rebuilds it so its resources reload.
        if (this.initialLanguage != null && !this.initialLanguage.equals(LanguageSettings.getInstance().getLanguage())) {
            this.recreate();
        }
    }

    @Override
    public void requestBlur() {
        // Uses a fixed delay of 50 ms.
        blurBackground(50);
    }

    /**
     * delay is in milliseconds and goes to postDelayed. The root view is kept in the field so
     * onResume can clear the blur later.
     */
    public void blurBackground(int delay) {
        CrashLogger.getInstance().log("blurBackground: " + delay);
        rootView = (ViewGroup) this.findViewById(android.R.id.content).getRootView();
        // Posted on the root view, so the task runs on the UI thread once the delay has elapsed.
        rootView.postDelayed(new androidx.core.widget.e_2(this, 4), delay);
    }
}

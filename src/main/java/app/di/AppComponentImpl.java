package app.di;

import com.soltator.MyApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.TranslationActivity;

import org.greenrobot.eventbus.EventBus;

import analytics.Analytics;
import api.ApiClient;
import app.listeners2.TranslationComponent;
import app.navigation.OverrideResolver;
import overrides.OverrideProvider;
import dagger.hilt.internal.GeneratedComponent;
import di.HttpClientProvider;
import tracking.AnalyticsTracker;

/**
 * The app's component, written by hand in place of Hilt's generated one. MyApplication creates
 * it; it answers the entry points looked up with w8.e_2.m and sets the injected fields of the
 * Hilt-style activities and fragments from the app's singletons.
 */
public class AppComponentImpl implements GeneratedComponent, UserWineDataProvider, WorkEventBus, OverrideProvider, HttpClientProvider, TranslationComponent {
    public final MyApplication application;
    public final OverrideResolver overrideResolver;

    public AppComponentImpl(MyApplication application, OverrideResolver overrideResolver) {
        this.application = application;
        this.overrideResolver = overrideResolver;
    }

    @Override
    public OverrideResolver getOverrideResolver() {
        return overrideResolver;
    }

    @Override
    public AnalyticsTracker analyticsTracker() {
        return Analytics.getInstance();
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        return Analytics.getInstance();
    }

    @Override
    public nv.a0_2 getHttpClient() {
        return new nv.a0_2(ApiClient.getInstance().httpClient);
    }

    @Override
    public EventBus eventQueue() {
        return EventBus.getDefault();
    }

    public void injectBaseActivity(BaseActivity activity) {
        Analytics analytics = Analytics.getInstance();
        activity.analytics = analytics;
        activity.mAnalytics = analytics;
        activity.analyticsTracker = analytics;
        activity.tracker = analytics;
        activity.preferences = application.getPreferences();
    }

    @Override
    public void injectTranslationActivity(TranslationActivity activity) {
        injectBaseActivity(activity);
    }
}

/*
 * One object serves as Hilt's fragment component, as its builder entry point and as every
 * app-level entry point listed, so a lookup through any of these interfaces reaches this same
 * instance. It keeps the application and the override resolver given at construction, an AppState
 * made along with it, and a job manager made on first demand. The injection methods copy app-wide
 * singletons (Analytics, ApiClient's service, the default EventBus and the application's
 * preferences) into screen fields. Each activity injector runs injectBaseActivity first and then
 * adds its own fields, while the fragment injectors set their fields directly.
 */
package app.di;

import com.soltator.MyApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.activities.VintageDetailsActivity;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Set;

import analytics.Analytics;
import api.ApiClient;
import app.listeners2.TranslationComponent;
import app.listeners2.VintageDetailsListener;
import app.navigation.OverrideResolver;
import overrides.OverrideProvider;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import di.HttpClientProvider;
import tracking.AnalyticsTracker;

/**
 * The app's component, written by hand in place of Hilt's generated one. MyApplication creates
 * it; it answers the entry points looked up with EntryPointAccessors.fromApplication and sets the
 * injected fields of the Hilt-style activities and fragments from the app's singletons.
 */
public class AppComponentImpl implements GeneratedComponent, FragmentComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint,
        UserWineDataProvider, WorkEventBus, OverrideProvider, injection.OverridesEntryPoint, HttpClientProvider, TranslationComponent, VintageDetailsListener,
        app.fragments.ScanningFragmentCallback, app.fragments.HomeFeedComponent, app.listeners2.MainActivityInjector,
        app.fragments.TopListDetailsBinder, app.ixdatix.faq.TasteProfileInjector, app.fragments.SearchAllSoltatorListener,
        app.fragments.ProfileFragmentBinder,
        app.ui.listeners.RegionBrowserConsumer, AppComponent, app.ui.listeners.IxdaTixManagementConsumer, app.ui.listeners.ProfileAttacher,
        app.listeners2.AverageRatingComponent, app.listeners2.ActivityInjector {
    public final MyApplication application;
    public final OverrideResolver overrideResolver;
    /**
     * Stays null until getJobManager first runs, and that method sets it while holding the
     * component's lock.
     */
    public t4.m_2 jobManager;
    /**
     * Created with the component, and getAppState hands back this one instance on every call.
     */
    public final app.navigation.AppState appState = new app.navigation.AppState();

    public AppComponentImpl(MyApplication application, OverrideResolver overrideResolver) {
        this.application = application;
        this.overrideResolver = overrideResolver;
    }

    /**
     * Hilt's FragmentComponentManager asks the host activity for a fragment component: the
     * fragments are injected from this same component.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The builder ignores the fragment it is given, and build returns this component, so every
        // fragment is injected from the app-wide bindings and has no fragment-scoped instances.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                return AppComponentImpl.this;
            }
        };
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set binds no flag, which leaves Hilt's fragment getContext behaviour at its
        // default.
        return Collections.emptySet();
    }

    /**
     * No view model is built by Hilt here (the key set is empty), so every view model comes from
     * the fragment's own default factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, Collections.emptySet(), null);
    }

    @Override
    public navigation.OverrideStorage overrideStorage() {
        return overrideResolver;
    }

    @Override
    public OverrideResolver getOverrideResolver() {
        return overrideResolver;
    }

    @Override
    public AnalyticsTracker analyticsTracker() {
        // Both tracker entry points return the Analytics singleton, the same object that
        // injectBaseActivity puts in activity fields.
        return Analytics.getInstance();
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        return Analytics.getInstance();
    }

    @Override
    public nv.a0_2 getHttpClient() {
        // Each call builds a new instance from ApiClient's one httpClient, so callers share the
        // client but not the returned object.
        return new nv.a0_2(ApiClient.getInstance().httpClient);
    }

    @Override
    public EventBus eventQueue() {
        // This is the same default bus that injectBaseActivity gives to BaseFragmentActivity
        // screens, so posts and subscriptions made through either meet.
        return EventBus.getDefault();
    }

    /** Made at the first use: the job manager starts its own thread and queue database. */
    @Override
    public synchronized t4.m_2 getJobManager() {
        // Because the method is synchronized, two threads calling first still end up with one
        // instance, and later calls return the cached one.
        if (jobManager == null) {
            jobManager = new t4.m_2(application);
        }
        return jobManager;
    }

    /**
     * Gives every activity the Analytics singleton under four field names, plus the application's
     * preferences. The activity injectors below call this before adding their own fields.
     */
    public void injectBaseActivity(BaseActivity activity) {
        Analytics analytics = Analytics.getInstance();
        activity.analytics = analytics;
        activity.mAnalytics = analytics;
        activity.analyticsTracker = analytics;
        activity.tracker = analytics;
        activity.preferences = application.getPreferences();
        // Only BaseFragmentActivity screens get the service, the event bus and the screen tracker.
        // Since api and restService are copied from apiService, all three fields name one service
        // object, and settings repeats preferences.
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).screenTracker = analytics;
            ((BaseFragmentActivity) activity).apiService = ApiClient.getInstance().getService();
            ((BaseFragmentActivity) activity).api = ((BaseFragmentActivity) activity).apiService;
            ((BaseFragmentActivity) activity).restService = ((BaseFragmentActivity) activity).apiService;
            ((BaseFragmentActivity) activity).settings = application.getPreferences();
            ((BaseFragmentActivity) activity).eventBus = EventBus.getDefault();
        }
    }

    @Override
    public void injectTranslationActivity(TranslationActivity activity) {
        // The translation, vintage details, main, average rating and shipping destination screens
        // need only the base fields.
        injectBaseActivity(activity);
    }

    @Override
    public void onVintageDetails(VintageDetailsActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void onScanningFragment(com.soltator.fragments.ScanningFragment fragment) {
        // A fragment, so it skips injectBaseActivity and gets only analytics and preferences.
        fragment.analytics = Analytics.getInstance();
        fragment.preferences = application.getPreferences();
    }

    @Override
    public void injectMainActivity(com.soltator.activities.MainActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void inject(com.soltator.fragments.HomeFeedFragment fragment) {
        fragment.restService = ApiClient.getInstance().getService();
        // A new dispatcher is made per injection, so each feed fragment has its own, while the
        // service and preferences are shared.
        fragment.feedRefresher = new app.tracking.EventDispatcher();
        fragment.prefs = application.getPreferences();
    }

    @Override
    public void bindTopListDetails(com.soltator.fragments.TopListsDetailsFragment fragment) {
        fragment.eventTracker = Analytics.getInstance();
        fragment.restApi = ApiClient.getInstance().getService();
        fragment.preferences = application.getPreferences();
    }

    @Override
    public void inject(com.soltator.marketsection.fragments.IxdaTixFAQTasteProfileFragment fragment) {
        fragment.restInterface = ApiClient.getInstance().getService();
    }

    @Override
    public void applySearchAll(com.soltator.fragments.SearchAllSoltatorFragment fragment) {
        fragment.restApi = ApiClient.getInstance().getService();
        fragment.preferences = application.getPreferences();
        // Uses the lazily made job manager, so this injection may be the call that creates it.
        fragment.searchRequester = getJobManager();
    }

    @Override
    public void bindProfile(com.soltator.fragments.ProfileFragment fragment) {
        fragment.preferences = application.getPreferences();
        fragment.remoteConfig = app.navigation.RemoteConfig.getInstance();
        fragment.restService = ApiClient.getInstance().getService();
        // IntentHandler runs each action it is handed at once, on the caller's thread, and a new
        // one is made for each profile fragment.
        fragment.actionDispatcher = new app.dispatch.IntentHandler();
    }

    @Override
    public void applyToRegionBrowser(com.soltator.marketsection.activities.RegionBrowserActivity regionBrowser) {
        injectBaseActivity(regionBrowser);
        // The base fields come first, then the shared DAO session.
        regionBrowser.daoSession = database.DaoProvider.getInstance();
    }

    @Override
    public void attach(com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity activity) {
        injectBaseActivity(activity);
        activity.restInterface = ApiClient.getInstance().getService();
    }

    @Override
    public app.navigation.AppState getAppState() {
        return appState;
    }

    @Override
    public void applyToIxdaTixManagement(com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity subscriptionManagementActivity) {
        injectBaseActivity(subscriptionManagementActivity);
        subscriptionManagementActivity.api = ApiClient.getInstance().getService();
    }

    @Override
    public void injectAverageRatingActivity(com.soltator.activities.AverageRatingActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectSelectShippingDestinationActivity(com.soltator.activities.SelectShippingDestinationActivity activity) {
        injectBaseActivity(activity);
    }
}

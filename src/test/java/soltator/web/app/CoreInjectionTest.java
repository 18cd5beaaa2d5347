/*
 * Checks two pieces of app wiring under Robolectric. The first test checks that an activity built
 * on the shared base activity receives its dependency-injected fields, all bound to one Analytics
 * instance. The second checks that the EventBus delivers posted events to annotated subscriber
 * methods only while the subscriber is registered.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.soltator.MyApplication;
import com.soltator.activities.TranslationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import app.di.UserWineDataProvider;
import dagger.hilt.android.EntryPointAccessors;

@RunWith(RobolectricTestRunner.class)
public class CoreInjectionTest {

    @Test
    public void activityOnBaseActivityStartsWithItsInjectedFields() {
        try (ActivityController<TranslationActivity> controller = Robolectric.buildActivity(TranslationActivity.class).setup()) {
            TranslationActivity activity = controller.get();
            assertTrue(activity.getApplication() instanceof MyApplication);
            assertTrue(activity.injected);
            Analytics analytics = Analytics.getInstance();
            assertNotNull(analytics);
            // Three fields under three names must all hold the very instance Analytics.getInstance
            // returns.
            assertSame(analytics, activity.analytics);
            assertSame(analytics, activity.mAnalytics);
            assertSame(analytics, activity.analyticsTracker);
            assertNotNull(activity.preferences);
            // Entry point lookups answer from the same component.
            assertSame(analytics, EntryPointAccessors.fromApplication(activity, UserWineDataProvider.class).analyticsTracker());

            activity.analytics.trackEvent(AnalyticsEvent.WINE_BUTTON_TRANSLATE, "From", "fr");
            // One tracked event gives an occurrence count of 1 for that event.
            assertEquals(1, activity.analytics.getOccurrences(AnalyticsEvent.WINE_BUTTON_TRANSLATE));
        }
    }

    /**
     * Records each String event it receives, in order of delivery.
     */
    public static class AnnotatedSubscriber {
        public final List<String> received = new ArrayList<>();

        /**
         * POSTING mode delivers on the posting thread during post, so received is filled before
         * the assertion without any waiting.
         */
        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onEvent(String event) {
            received.add(event);
        }
    }

    @Test
    public void eventBusDeliversToSubscribeMethods() {
        AnnotatedSubscriber subscriber = new AnnotatedSubscriber();
        EventBus.getDefault().register(subscriber);
        EventBus.getDefault().post("logout");
        EventBus.getDefault().unregister(subscriber);
        EventBus.getDefault().post("after unregister");
        // Only the event posted while registered arrives.
        assertEquals(List.of("logout"), subscriber.received);
    }
}

/*
 * Robolectric checks of how the app is entered. The package's launch intent must resolve to the
 * splash screen. A deep link opened through the splash must be kept in the deeplink_prefs store
 * along with a click time. Building the article screen while the first-launch flag is set must add
 * exactly one launch event.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.LaunchActivity;
import com.soltator.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import analytics.Analytics;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsSplashAndKeepsDeepLink() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // The query string is part of what is kept: the stored value must equal the whole link.
        Uri link = Uri.parse("https://www.winecellar.example/toplists/top-reds?utm_source=mail");
        Intent view = new Intent(Intent.ACTION_VIEW, link).setClassName(context, SplashActivity.class.getName());
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, view).setup()) {
            TextView title = controller.get().findViewById(R.id.splash_title);
            assertEquals("Soltator", title.getText().toString());
        }
        // The preferences are read after the controller is closed, so the link must have been
        // saved while the splash was set up.
        SharedPreferences store = context.getSharedPreferences("deeplink_prefs", Context.MODE_PRIVATE);
        assertEquals(link.toString(), store.getString("deeplink_url", null));
        assertTrue(store.getLong("deeplink_click_time", 0) > 0);
    }

    /** Android brings the article back first after it ended the app's process: the launch is tracked. */
    @Test
    public void articleFirstInAFreshProcessTracksTheLaunch() {
        // firstLaunch is a static flag on LaunchActivity, so it is set explicitly rather than
        // relying on its state from earlier tests.
        LaunchActivity.firstLaunch.set(true);
        // The count is read before the article is built, so the check holds whatever earlier tests
        // added; the article screen must add exactly one.
        int launches = Analytics.getInstance().getOccurrences(Analytics.AnalyticsEvent.AUTHORIZATION_LAUNCH);
        Robolectric.buildActivity(EditorialArticleActivity.class).setup();
        assertEquals(launches + 1, Analytics.getInstance().getOccurrences(Analytics.AnalyticsEvent.AUTHORIZATION_LAUNCH));
    }
}

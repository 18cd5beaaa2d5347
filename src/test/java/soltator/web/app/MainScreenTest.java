/*
 * Robolectric tests of the main screen. The show_tab extra and tab clicks set currentTab and the
 * selected colour. My wines opens its own screen, and an unknown tab number falls back to the
 * feed. A link kept in deeplink_prefs is opened through a screen registered for it and then
 * removed from the store.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltator.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import l4.p_2;
import l4.q1_2;

/** The main screen: show_tab picks the tab; a link kept by the launcher reaches its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void showTabOpensTheNamedTab() {
        Context context = RuntimeEnvironment.getApplication();
        // TAB_PROFILE is passed at creation, so the tab must be chosen during setup.
        Intent intent = new Intent(context, MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity main = controller.get();
            assertEquals(MainActivity.TAB_PROFILE, main.currentTab);
            TextView profile = main.findViewById(R.id.tab_profile);
            // The selected tab is marked by its text colour, compared as the resolved colour value
            // rather than the resource id.
            assertEquals(ContextCompat.getColor(context, R.color.tab_selected), profile.getCurrentTextColor());

            main.findViewById(R.id.tab_market).performClick();
            assertEquals(MainActivity.TAB_MARKET, main.currentTab);
            // My wines opens the user's wines over the market.
            main.findViewById(R.id.tab_my_wines).performClick();
            assertEquals(com.soltator.activities.MyWinesActivity.class.getName(), org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Starting that screen leaves currentTab unchanged.
            assertEquals(MainActivity.TAB_MARKET, main.currentTab);
            // A tab that does not exist opens the first one.
            main.onNewIntent(new Intent().putExtra("show_tab", 9));
            // onNewIntent is called directly, as for an intent delivered to the screen while it is
            // running.
            assertEquals(MainActivity.TAB_FEED, main.currentTab);
        }
    }

    @Test
    public void keptLinkReachesItsScreenAndNotTheLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // A screen of another area that takes top-list links.
        ComponentName lists = new ComponentName(context, "com.soltator.activities.NewPasswordActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataAuthority("www.winecellar.example", null);
        filter.addDataPath("/toplists", android.os.PatternMatcher.PATTERN_PREFIX);
        // The filter takes default-category https links to the host with paths starting /toplists.
        // It is added to the shadow package manager so the kept link resolves to
        // NewPasswordActivity.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(lists, filter);
        String link = "https://www.winecellar.example/toplists/top-reds";
        q1_2 store = new q1_2(context);
        store.n("deeplink_url", link);
        store.l("deeplink_click_time", 42L);

        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Building the main screen is enough: the kept link is started during setup, with the
            // registered screen as its component and the link as its data.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(lists.getClassName(), opened.getComponent().getClassName());
            assertEquals(link, opened.getDataString());
            SharedPreferences kept = context.getSharedPreferences("deeplink_prefs", Context.MODE_PRIVATE);
            // Once opened, the link is no longer kept in deeplink_prefs.
            assertNull(kept.getString("deeplink_url", null));

            // A link only the launcher takes is not sent back to it.
            p_2.a().a.e(android.net.Uri.parse("https://www.winecellar.example/nowhere"), 1L);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // The final check is made only after the screen has paused.
            controller.pause();
            assertFalse(p_2.a().a());
        }
    }
}

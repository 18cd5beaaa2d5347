/*
 * Robolectric test of the top lists overview opened from the market tab. seeAll opens the main
 * screen, switches to the market tab, waits for the computational top lists band and taps its
 * see-all button, returning the intent it starts. show builds the overview from such an intent and
 * returns its fragment; other tests reuse show to reach the overview. The test reads the loaded
 * lists, checks one was stored locally, then stops the server and opens the same intent again to
 * get the error page.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.soltator.activities.MainActivity;
import com.soltator.activities.TopListsActivity;
import com.soltator.fragments.TopListsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import app.bands.BandType;
import app.marketing.MerchandizingFragment;
import database.DaoProvider;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class TopListsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The market tab's top lists band: its "see all" starts the overview. */
    static Intent seeAll() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_market).performClick();
        MerchandizingFragment market = (MerchandizingFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The market fills its bands in the background; the band's row must exist before its
        // see-all button can be found.
        ServerRule.waitFor(() -> MarketTabTest.rows(market).contains(BandType.COMPUTATIONAL_TOP_LISTS));
        MarketTabTest.row(market, BandType.COMPUTATIONAL_TOP_LISTS).findViewById(R.id.see_all).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TopListsActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    static TopListsFragment show(Intent intent) {
        TopListsActivity activity = Robolectric.buildActivity(TopListsActivity.class, intent).setup().get();
        // The fragment sits in android.R.id.content, the activity's root content view.
        return (TopListsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static TopListsFragment show() throws Exception {
        return show(seeAll());
    }

    @Test
    public void countrysListsShowByLevelAndAreCachedElseTheErrorPage() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        Intent overview = seeAll();
        TopListsFragment fragment = show(overview);
        ServerRule.waitFor(() -> fragment.loadTask == null);
        // Child 1 of the view animator is the filled list; the offline case shows child 2 is the
        // error page.
        assertEquals(1, fragment.viewAnimator.getDisplayedChild());
        ListView list = fragment.listView;
        assertEquals(2, list.getCount());
        assertEquals("Best Chardonnay", list.getItemAtPosition(0));
        assertEquals("Top 3 wines in the US", list.getItemAtPosition(1));
        // Loading also stores each list locally, with list 70 keeping its seo name.
        assertEquals("top-3-us", DaoProvider.getTopListDao().load(70L).getSeo_name());

        // With the server stopped, the same intent can only fail to load.
        rule.server.stop();
        TopListsFragment offline = show(overview);
        ServerRule.waitFor(() -> offline.loadTask == null);
        assertEquals(2, offline.viewAnimator.getDisplayedChild());
        // The error title holds some text rather than staying empty.
        assertTrue(offline.errorTitle.getText().length() > 0);
    }
}

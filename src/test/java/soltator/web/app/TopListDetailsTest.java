/*
 * Robolectric test of the top-list details fragment for a style list. Host is an otherwise empty
 * BaseActivity into which show adds the fragment and then waits until its load task is cleared.
 * The test checks the displayed page, the list name, the row count, the rankings saved to the
 * local database, the first row's review and the activity a row starts, then shows that a style
 * with no list gets the error page.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.fragments.TopListsDetailsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import app.fragments.TopListDetailsScreenFragment;
import database.DaoProvider;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class TopListDetailsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    public static class Host extends BaseActivity {
    }

    /**
     * commitNow adds the fragment at once; the wait then treats a null loadTask as the load having
     * ended.
     */
    static TopListsDetailsFragment show(Host host, long id, int type) throws Exception {
        TopListsDetailsFragment fragment = TopListDetailsScreenFragment.newInstance(id, "TopListsFragment", type);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ServerRule.waitFor(() -> fragment.loadTask == null);
        return fragment;
    }

    @Test
    public void styleListShowsRankedWinesWithBestReviewAndARowOpensTheWine() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TopListsDetailsFragment fragment = show(host, 7L, 2);
        // Child 1 of the view flipper is the loaded page; the last step shows child 2 is the error
        // page.
        assertEquals(1, fragment.viewFlipper.getDisplayedChild());
        assertEquals("Top 3 wines in the US", fragment.topList.getName());
        assertEquals(2, fragment.adapter.getItemCount());
        // Both rankings were also written to the local database.
        assertEquals(2, DaoProvider.getVintageTopListRankingDao().loadAll().size());
        // Reviews come after the list itself, so the test waits for them before reading a row.
        ServerRule.waitFor(() -> !fragment.adapter.reviews.isEmpty());
        // measure(0, 0) passes UNSPECIFIED specs, letting the list size itself before layout
        // creates its rows.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1000, 2000);
        View first = fragment.recyclerView.getChildAt(0);
        assertEquals("Cherry and forest floor.", ((TextView) first.findViewById(R.id.txtReview)).getText().toString());
        first.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first row's click starts the vintage page with that row's vintage id.
        assertEquals(1003L, next.getLongExtra("VINTAGE_ID", 0));

        // A style without a top list shows the error page.
        assertEquals(2, show(host, 99L, 2).viewFlipper.getDisplayedChild());
    }
}

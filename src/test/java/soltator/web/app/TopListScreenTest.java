package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.fragments.TopListsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import navigation.LinkHandler;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class TopListScreenTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The screen a link starts, as the main screen hands links on. */
    static TopListsDetailsActivity follow(String path) throws Exception {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new LinkHandler(main).e(Uri.parse("https://www.winecellar.example" + path), 0L);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TopListsDetailsActivity.class.getName(), started.getComponent().getClassName());
        TopListsDetailsActivity activity = Robolectric.buildActivity(TopListsDetailsActivity.class, started).setup().get();
        ServerRule.waitFor(() -> activity.fragment != null || activity.isFinishing());
        return activity;
    }

    @Test
    public void aListOfTheOverviewOpensItsDetails() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        new SessionManager().startSession();
        TopListsFragment lists = TopListsTest.show();
        ServerRule.waitFor(() -> lists.loadTask == null);
        lists.listView.performItemClick(null, 1, 1);
        Intent started = shadowOf(lists.getActivity()).getNextStartedActivity();
        assertEquals(70L, started.getLongExtra("TopListId", 0));

        TopListsDetailsActivity details = Robolectric.buildActivity(TopListsDetailsActivity.class, started).setup().get();
        assertEquals("TopListsFragment", details.source);
        assertEquals("Top 3 wines in the US", details.binding.header.title.getText().toString());
        assertEquals("Top 3 wines in the US", details.binding.toolbar.getTitle().toString());
        assertNotNull(details.getSupportFragmentManager().findFragmentById(details.binding.container.getId()));
    }

    @Test
    public void aLinkByNameFetchesTheListAndABadLinkCloses() throws Exception {
        TopListsDetailsActivity details = follow("/toplists/top-3-us");
        assertEquals("Top 3 wines in the US", details.binding.header.title.getText().toString());
        assertEquals("The best rated wines this month.", details.binding.header.description.getText().toString());
        assertTrue(!details.isFinishing());

        assertTrue(follow("/toplists/no-such-list").isFinishing());
        assertTrue(follow("/toplists/").isFinishing());
    }
}

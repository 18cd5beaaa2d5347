package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.fragments.TopListsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import database.DaoProvider;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class TopListsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    static TopListsFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopListsFragment fragment = new TopListsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void countrysListsShowByLevelAndAreCachedElseTheErrorPage() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        new SessionManager().startSession();
        TopListsFragment fragment = show();
        ServerRule.waitFor(() -> fragment.loadTask == null);
        assertEquals(1, fragment.viewAnimator.getDisplayedChild());
        ListView list = fragment.listView;
        assertEquals(2, list.getCount());
        assertEquals("Best Chardonnay", list.getItemAtPosition(0));
        assertEquals("Top 3 wines in the US", list.getItemAtPosition(1));
        assertEquals("top-3-us", DaoProvider.getTopListDao().load(70L).getSeo_name());

        rule.server.stop();
        TopListsFragment offline = show();
        ServerRule.waitFor(() -> offline.loadTask == null);
        assertEquals(2, offline.viewAnimator.getDisplayedChild());
        assertTrue(offline.errorTitle.getText().length() > 0);
    }
}

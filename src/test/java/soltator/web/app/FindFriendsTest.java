package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.WhyNotRegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    static FindFriendsActivity search(String query) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindFriendsActivity.class).putExtra("FacebookSearch", true);
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.searchView.setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListView list = activity.findViewById(R.id.friends_list);
        ServerRule.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
        return activity;
    }

    /** Rows of a relationship table with the given end (from or to) and, unless 0, the other end. */
    int count(String table, String end, long id, long other) {
        int n = 0;
        for (JsonElement e : rule.server.table(table)) {
            JsonObject r = e.getAsJsonObject();
            String otherEnd = end.equals("from") ? "to" : "from";
            if (r.get(end).getAsLong() == id && (other == 0 || r.get(otherEnd).getAsLong() == other)) {
                n++;
            }
        }
        return n;
    }

    static View row(FindFriendsActivity activity, int position) {
        ListView list = activity.findViewById(R.id.friends_list);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void foundUsersAreFollowedOrAskedAndBothProfilesShowIt() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        new SessionManager().startSession();

        FindFriendsActivity activity = search("carl");
        assertEquals("Carla", ((TextView) row(activity, 0).findViewById(R.id.txtFUserName)).getText().toString());
        row(activity, 0).findViewById(R.id.followLayout).performClick();
        assertEquals("Following", ((TextView) row(activity, 0).findViewById(R.id.btnFollow)).getText().toString());

        activity = search("ben");
        assertEquals("Private profile", ((TextView) row(activity, 0).findViewById(R.id.txtDiscription)).getText().toString());
        row(activity, 0).findViewById(R.id.followLayout).performClick();
        assertEquals("Requested…", ((TextView) row(activity, 0).findViewById(R.id.btnFollow)).getText().toString());

        ServerRule.networkValidated();
        ServerRule.waitFor(() -> count("relationships", "from", 1, 3) == 1 && count("follow_requests", "from", 1, 2) == 1);
        // Carla's profile counts Anna among her followers, Anna's counts Carla among those she follows.
        assertEquals(2, count("relationships", "to", 3, 0));
        assertEquals(1, count("relationships", "from", 1, 0));
        assertEquals(0, count("relationships", "from", 1, 2));
    }

    @Test
    public void followingWhileLoggedOutAsksToLogIn() throws Exception {
        // A guest session: the server knows the device, the app counts it as logged out.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        SessionManager.anonymous = true;
        FindFriendsActivity activity = search("carl");
        row(activity, 0).findViewById(R.id.followLayout).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WhyNotRegisterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, count("relationships", "from", 1, 3));
    }
}

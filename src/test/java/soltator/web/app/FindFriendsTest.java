/*
 * Drives the find-friends search screen under Robolectric against the server that ServerRule
 * provides. The tests check that found users can be opened, followed or asked, and that taps made
 * before the network is validated reach the server later, in tap order. search builds the screen
 * and hands off to type, which enters a query and waits until the result list has rows. row
 * renders one result row from the list's adapter, and count tallies rows of a server table. Each
 * test seeds or signs in users, taps rows, then polls the server's tables with ServerRule.waitFor,
 * because the requests finish asynchronously.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.MainActivity;
import com.soltator.fragments.HomeFeedFragment;
import com.soltator.fragments.ProfileFragment;
import com.soltator.profile.UserProfileActivity;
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
import java.util.Collections;

import api.ApiClient;
import app.adapters.ActivityFeedAdapter;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh rule; the
     * assertions read the server's tables and its received request log through it.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Sets the FacebookSearch extra and runs the screen through setup. It then idles the main
     * looper so work queued at startup runs before the query is typed; a session must already
     * exist.
     */
    static FindFriendsActivity search(String query) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindFriendsActivity.class).putExtra("FacebookSearch", true);
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return type(activity, query);
    }

    /** Types the query in the search field; returns once users were found. */
    static FindFriendsActivity type(FindFriendsActivity activity, String query) throws Exception {
        activity.searchView.setQuery(query, false);
        // Advances the main looper's clock by 600 ms, so tasks posted with a delay up to that
        // length run before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListView list = activity.findViewById(R.id.friends_list);
        // Needs the list visible with at least one row, so a query that finds nobody never
        // satisfies it; the mistyped search below waits on the empty message instead.
        ServerRule.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
        return activity;
    }

    @Test
    public void aNewUserFindsFriendsFromTheFeedFollowsOneAndWithdrawsARequest() throws Exception {
        // User 63 has visibility "authorized", and the test expects that to produce a follow
        // request rather than a follow.
        rule.add("users", "{\"id\": 61, \"email\": \"fiona@example.com\", \"password\": \"merlot-61\", \"alias\": \"Fiona\", \"visibility\": \"all\"}",
                "{\"id\": 62, \"email\": \"gus@example.com\", \"password\": \"syrah-62\", \"alias\": \"Gus\", \"visibility\": \"all\"}",
                "{\"id\": 63, \"email\": \"hedda@example.com\", \"password\": \"riesling-63\", \"alias\": \"Hedda\", \"visibility\": \"authorized\"}");
        MainActivity main = ServerRule.signIn("fiona@example.com", "merlot-61");
        // Fiona follows nobody yet: the feed offers to find friends, here by her contacts.
        HomeFeedFragment feed = (HomeFeedFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Measuring and laying out the RecyclerView makes it bind view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 1000, 3000);
        RecyclerView networks = feed.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.social_media);
        // The third network in the find-friends row must start a search carrying
        // GoogleSearch=true.
        networks.getChildAt(2).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("GoogleSearch", false));
        // Robolectric only records a started activity, so the recorded intent is used to build the
        // screen by hand.
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class, started).setup().get();

        // She mistypes the name first: nobody is found.
        activity.searchView.setQuery("gsu", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Waits on emptyMessage instead of calling type, which would never return for a search
        // with no rows.
        ServerRule.waitFor(() -> activity.friendsFragment.emptyMessage != null);
        assertEquals("No people found", activity.getEmptyMessage());
        // A found user's name opens his profile.
        type(activity, "gus");
        row(activity, 0).findViewById(R.id.leftlayout).performClick();
        Intent gus = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.soltator.profile.UserProfileActivity", gus.getComponent().getClassName());
        assertEquals(62L, gus.getLongExtra("arg_user_id", 0));

        // Before the phone is online she follows him, changes her mind and back, twice.
        for (int tap = 0; tap < 5; tap++) {
            row(activity, 0).findViewById(R.id.followLayout).performClick();
        }
        assertEquals("Following", ((TextView) row(activity, 0).findViewById(R.id.btnFollow)).getText().toString());

        // Hedda's profile is private: the request is sent; the requested row takes no second tap.
        type(activity, "hedda");
        row(activity, 0).findViewById(R.id.followLayout).performClick();
        assertEquals("Requested…", ((TextView) row(activity, 0).findViewById(R.id.btnFollow)).getText().toString());
        // The row already reads Requested…, and a second tap must leave it so; the later count of
        // exactly one PUT for user 63 shows this tap sent nothing.
        row(activity, 0).findViewById(R.id.followLayout).performClick();
        assertEquals("Requested…", ((TextView) row(activity, 0).findViewById(R.id.btnFollow)).getText().toString());
        // Nothing is expected on the server before this point; the queued taps are sent once the
        // network counts as validated.
        ServerRule.networkValidated();
        // The taps reach the server in their order: she follows Gus; she asked Hedda once.
        ServerRule.waitFor(() -> Collections.frequency(rule.server.received, "PUT /api/users/62/relationship") == 5
                && count("relationships", "from", 61, 62) == 1 && count("follow_requests", "from", 61, 63) == 1);
        assertEquals(1, Collections.frequency(rule.server.received, "PUT /api/users/63/relationship"));
        // Back in the feed, the find-friends row has gone.
        ServerRule.waitFor(() -> !feed.adapter.visibleItemTypes.contains(ActivityFeedAdapter.ItemType.ONBOARDING));

        // On second thought she withdraws it from Hedda's profile, which her name opens.
        row(activity, 0).findViewById(R.id.leftlayout).performClick();
        Intent hedda = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class, hedda).setup().get();
        ProfileFragment profile = (ProfileFragment) screen.getSupportFragmentManager().findFragmentById(R.id.profile_container);
        // Polls until the header shows the loaded name, since the profile loads asynchronously.
        ServerRule.waitFor(() -> "Hedda".equals(ProfileScreenTest.text(ProfileScreenTest.header(profile), R.id.user_name)));
        ToggleButton request = ProfileScreenTest.header(profile).findViewById(R.id.follow_request_status);
        assertEquals(View.VISIBLE, request.getVisibility());
        assertTrue(request.isChecked());
        // Unchecking the toggle withdraws the request; the row's removal from follow_requests is
        // awaited, not assumed.
        request.performClick();
        assertTrue(!request.isChecked());
        ServerRule.waitFor(() -> count("follow_requests", "from", 61, 63) == 0);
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

    /**
     * Passing no recycled view makes the adapter build the row from its current data, so callers
     * fetch the row again after each tap instead of keeping an old view.
     */
    static View row(FindFriendsActivity activity, int position) {
        ListView list = activity.findViewById(R.id.friends_list);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void foundUsersAreFollowedOrAskedAndBothProfilesShowIt() throws Exception {
        // Logs in straight through ApiClient and starts the session without seeding, so users 1, 2
        // and 3 in the counts below are ones the server already holds.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();

        FindFriendsActivity activity = search("ben");
        // The first result for "ben" is private, so the follow tap should turn into a request.
        assertEquals("Private profile", ((TextView) row(activity, 0).findViewById(R.id.txtDiscription)).getText().toString());
        row(activity, 0).findViewById(R.id.followLayout).performClick();
        assertEquals("Requested…", ((TextView) row(activity, 0).findViewById(R.id.btnFollow)).getText().toString());
        // Asked, not followed: the checklist's follow step waits.
        assertFalse(app.navigation.OnboardingFlags.isCompleted(app.navigation.OnboardingFlags.StepType.FOLLOW_USER));

        // Each search builds a new screen; the previous activity is left behind.
        activity = search("carl");
        assertEquals("Carla", ((TextView) row(activity, 0).findViewById(R.id.txtFUserName)).getText().toString());
        row(activity, 0).findViewById(R.id.followLayout).performClick();
        assertEquals("Following", ((TextView) row(activity, 0).findViewById(R.id.btnFollow)).getText().toString());
        // Following a public user, unlike sending a request, completes the FOLLOW_USER onboarding
        // step.
        assertTrue(app.navigation.OnboardingFlags.isCompleted(app.navigation.OnboardingFlags.StepType.FOLLOW_USER));

        ServerRule.networkValidated();
        ServerRule.waitFor(() -> count("relationships", "from", 1, 3) == 1 && count("follow_requests", "from", 1, 2) == 1);
        // Carla's profile counts Anna among her followers, Anna's counts Carla among those she follows.
        assertEquals(2, count("relationships", "to", 3, 0));
        assertEquals(1, count("relationships", "from", 1, 0));
        // The private user gets no relationship row; the tap left only a follow_requests row.
        assertEquals(0, count("relationships", "from", 1, 2));
    }

    @Test
    public void followingWhileLoggedOutAsksToLogIn() throws Exception {
        // A guest session: the server knows the device, the app counts it as logged out.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        // With this flag set, the follow tap starts WhyNotRegisterActivity and writes no
        // relationship row, even though the server login succeeded.
        SessionManager.anonymous = true;
        FindFriendsActivity activity = search("carl");
        row(activity, 0).findViewById(R.id.followLayout).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WhyNotRegisterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, count("relationships", "from", 1, 3));
    }
}

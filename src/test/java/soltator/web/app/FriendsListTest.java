/*
 * Exercises the followers list for the signed-in user and for another user. rows lays the list out
 * and renders each row as "name:button;", and tap clicks one row's follow control after that
 * layout. Each test compares the rows string before and after taps, then polls the server's
 * relationships and follow_requests tables, because the requests finish asynchronously.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.FollowersActivity;
import com.soltator.activities.FriendsListActivity;
import com.soltator.activities.MainActivity;
import com.soltator.fragments.ProfileFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class FriendsListTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The rows of the list, laid out; a row's name and button text read "name:button". */
    static String rows(FriendsListActivity list) {
        // Exact measure specs and a layout make the RecyclerView bind a holder for each visible
        // position. Every item must fit in the 1920-pixel height, or
        // findViewHolderForAdapterPosition returns null for rows off screen.
        list.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.list.layout(0, 0, 1080, 1920);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.list.getAdapter().getItemCount(); i++) {
            View row = list.list.findViewHolderForAdapterPosition(i).itemView;
            // Two rows, for example, read "Kim:Allow;Jon:Follow;".
            rows.append(((TextView) row.findViewById(R.id.txtFUserName)).getText()).append(':').append(((TextView) row.findViewById(R.id.btnFollow)).getText()).append(';');
        }
        return rows.toString();
    }

    static void tap(FriendsListActivity list, int row) {
        // Called only for its layout, so the holder for the tapped row exists before the click.
        rows(list);
        list.list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.followLayout).performClick();
    }

    @Test
    public void aPrivateUserAllowsARequestAndFollowsAndUnfollowsHerFollowers() throws Exception {
        // User 71 is private ("authorized"), and user 74 has visibility "none", which the server
        // later refuses to let anyone follow.
        rule.add("users", "{\"id\": 71, \"email\": \"ines@example.com\", \"password\": \"tempranillo-71\", \"alias\": \"Ines\", \"visibility\": \"authorized\"}",
                "{\"id\": 72, \"email\": \"jon@example.com\", \"password\": \"gamay-72\", \"alias\": \"Jon\", \"visibility\": \"all\"}",
                "{\"id\": 73, \"email\": \"kim@example.com\", \"password\": \"malbec-73\", \"alias\": \"Kim\", \"visibility\": \"all\"}",
                "{\"id\": 74, \"email\": \"lou@example.com\", \"password\": \"pinot-74\", \"alias\": \"Lou\", \"visibility\": \"none\"}");
        // Jon and Lou follow Ines; Kim asks to.
        rule.add("relationships", "{\"from\": 72, \"to\": 71}", "{\"from\": 74, \"to\": 71}");
        rule.add("follow_requests", "{\"from\": 73, \"to\": 71}");
        // She has rated a wine, so her profile shows her counts.
        rule.add("user_vintages", "{\"id\": 571, \"user_id\": 71, \"vintage_id\": 1000, \"rating\": 4.0}");
        MainActivity main = ServerRule.signIn("ines@example.com", "tempranillo-71");
        ServerRule.networkValidated();
        // Waits for the rating to be loaded so the profile shows its counts.
        ServerRule.waitFor(() -> com.soltator.UserWineData.getRatingsCount() == 1);
        main.findViewById(R.id.tab_profile).performClick();
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The header and its stats list are built after loads finish, so this polls. The expected
        // "2" matches the two seeded relationships; the pending request is not counted.
        ServerRule.waitFor(() -> {
            View header = ProfileScreenTest.header(profile);
            RecyclerView stats = header == null ? null : header.findViewById(R.id.recycler_view_extended_info);
            return stats != null && stats.getChildCount() > 0 && "2".equals(ProfileScreenTest.text(stats.getChildAt(0), R.id.followers_count));
        });
        ((RecyclerView) ProfileScreenTest.header(profile).findViewById(R.id.recycler_view_extended_info)).getChildAt(0).findViewById(R.id.followers).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FollowersActivity list = Robolectric.buildActivity(FollowersActivity.class, opened).setup().get();
        // Kim's request comes before her followers.
        ServerRule.waitFor(() -> rows(list).equals("Kim:Allow;Jon:Follow;Lou:Follow;"));

        // Allowed, Kim is among her followers.
        tap(list, 0);
        // Allowing turns the request into a follower, whose button now reads Follow.
        assertEquals("Kim:Follow;Jon:Follow;Lou:Follow;", rows(list));
        // Tapping the second row makes user 71 follow user 72 back.
        tap(list, 1);
        assertEquals("Kim:Follow;Jon:Following;Lou:Follow;", rows(list));
        // Waits until the request is gone, user 73's follow exists, and user 71's own follow of
        // user 72 exists.
        ServerRule.waitFor(() -> rule.server.table("follow_requests").isEmpty() && rule.server.find("relationships", "from", "73") != null
                && rule.server.find("relationships", "from", "71") != null);
        // Back to not following Jon.
        tap(list, 1);
        // Tapping a Following row unfollows, and the server row from 71 is awaited to disappear.
        assertEquals("Kim:Follow;Jon:Follow;Lou:Follow;", rows(list));
        ServerRule.waitFor(() -> rule.server.find("relationships", "from", "71") == null);

        // Lou's profile cannot be followed: the server refuses, and the list shows it so again.
        tap(list, 2);
        // The row shows Following before the server answers.
        assertEquals("Kim:Follow;Jon:Follow;Lou:Following;", rows(list));
        // After the refusal Lou reads Follow again, and the order changes with Kim last, so the
        // rows are rebuilt rather than only Lou's button being reverted.
        ServerRule.waitFor(() -> rows(list).equals("Jon:Follow;Lou:Follow;Kim:Follow;"));
    }

    @Test
    public void anotherUsersFollowersComeFromTheServer() throws Exception {
        // Relies on users the server already holds: Anna is 1, Ben follows Carla (3).
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // Anna follows Carla.
        rule.server.table("relationships").add(com.google.gson.JsonParser.parseString("{\"from\": 1, \"to\": 3}"));

        // As the followers row of Carla's profile opens it.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), FriendsListActivity.class)
                .putExtra("task_name", "get_followers_people").putExtra("userId", 3L);
        try (ActivityController<FriendsListActivity> controller = Robolectric.buildActivity(FriendsListActivity.class, opened).setup()) {
            FriendsListActivity list = controller.get();
            // The flipper showing its second child is taken as the sign the list has loaded.
            ServerRule.waitFor(() -> list.viewFlipper.getDisplayedChild() == 1);
            // Ben (seeded) and Anna follow Carla; Anna's own row has no button.
            assertEquals("Ben:Request;Anna:Follow;", rows(list));
            // Row 1 is the signed-in user herself, whose follow control is hidden.
            assertEquals(View.GONE, list.list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.followLayout).getVisibility());
            // Two followers are less than a page: no more to load.
            assertEquals(false, list.hasMoreFriends);
        }
    }

    @Test
    public void aPrivateUserIsAskedAndTheRequestedRowSendsNothingMore() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // The network is validated before the screen opens, so the tap is sent right away.
        ServerRule.networkValidated();
        // Ben, whose profile is private, follows Carla.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), FriendsListActivity.class)
                .putExtra("task_name", "get_followers_people").putExtra("userId", 3L);
        try (ActivityController<FriendsListActivity> controller = Robolectric.buildActivity(FriendsListActivity.class, opened).setup()) {
            FriendsListActivity list = controller.get();
            ServerRule.waitFor(() -> list.viewFlipper.getDisplayedChild() == 1);
            assertEquals("Ben:Request;", rows(list));
            tap(list, 0);
            assertEquals("Ben:Requested…;", rows(list));
            // The first tap must reach the server as a follow_requests row from user 1.
            ServerRule.waitFor(() -> rule.server.find("follow_requests", "from", "1") != null);
            tap(list, 0);
            // After a second tap on the Requested… row, the unique work queue still holds a single
            // entry, so nothing more was enqueued.
            assertEquals(1, androidx.work.WorkManager.getInstance(list).getWorkInfosForUniqueWork(com.soltator.workers.SendFriendActionWorker.QUEUE).get().size());
        }
        // Opened again, the row shows the request the server keeps.
        try (ActivityController<FriendsListActivity> controller = Robolectric.buildActivity(FriendsListActivity.class, opened).setup()) {
            // A new screen from the same intent reads the state back from the server.
            FriendsListActivity list = controller.get();
            ServerRule.waitFor(() -> list.viewFlipper.getDisplayedChild() == 1);
            assertEquals("Ben:Requested…;", rows(list));
            // The request never became a relationship.
            assertEquals(null, rule.server.find("relationships", "from", "1"));
        }
    }
}

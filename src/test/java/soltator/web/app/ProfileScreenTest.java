/*
 * Drives the profile screen under Robolectric against the server tables supplied by ServerRule.
 * Each test signs in through ApiClient, starts a session, seeds local rows or server tables, and
 * then opens either MainActivity on its profile tab or UserProfileActivity for another user id.
 * Assertions read the ProfileFragment's RecyclerView, whose first child is the header, through
 * header() and text(). Data arrives asynchronously, so checks go through ServerRule.waitFor with
 * conditions that lay the list out again each time they are evaluated. Where a step needs the
 * network, ServerRule.networkValidated is called before the result is awaited.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.MainActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.ProfileFragment;
import com.soltator.profile.UserProfileActivity;
import com.soltator.workers.DownloadUserWineDataWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.ApiClient;
import database.DaoProvider;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Measures and lays the fragment's list out at a fixed 1080x1920 size so the RecyclerView
     * binds its visible rows at that moment, then returns the first child, which is the header
     * row. It returns null while the adapter has produced no rows. Callers call it again after
     * data changes so they read freshly bound views.
     */
    static View header(ProfileFragment profile) {
        RecyclerView list = profile.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }

    /**
     * Returns null when the header is null, so waitFor conditions such as "Anna".equals(...) stay
     * false instead of throwing while the screen is still loading.
     */
    static String text(View header, int id) {
        return header == null ? null : String.valueOf(((TextView) header.findViewById(id)).getText());
    }

    @Test
    public void profileTabShowsTheSignedInUserFromTheServer() throws Exception {
        // The login must succeed before the session starts, because the profile tab loads the
        // signed-in account, which is user 1 in the rows seeded below.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // A registered account, as signing in with a password leaves it.
        com.soltator.CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", true).apply();
        // Anna rated one wine.
        UserVintage rated = new UserVintage();
        // User id 1 ties the local rating to the signed-in account, which is why the wines count
        // in the header is expected to read "1".
        rated.setUser_id(1L);
        rated.setRating(4f);
        DaoProvider.getUserVintageDao().insert(rated);
        // Ben and Carla follow Anna.
        rule.server.table("relationships").add(com.google.gson.JsonParser.parseString("{\"from\": 2, \"to\": 1}"));
        rule.server.table("relationships").add(com.google.gson.JsonParser.parseString("{\"from\": 3, \"to\": 1}"));

        // show_tab selects the profile tab, so the fragment in main_container is a
        // ProfileFragment; the cast below depends on it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        // setup() takes the activity through create, start and resume. Try-with-resources closes
        // the controller at the end of the block, even when an assertion fails.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // The name comes from the server later than the first layout, so the other header
            // fields are read only after it appears.
            ServerRule.waitFor(() -> "Anna".equals(text(header(profile), R.id.user_name)));
            assertEquals("1", text(header(profile), R.id.my_wines_count));
            View header = header(profile);
            // The stats page counts the followers the server knows.
            RecyclerView stats = header.findViewById(R.id.recycler_view_extended_info);
            // The stats list is nested inside the header and fills after it. Calling header()
            // inside the condition lays out the outer list again, so the nested list binds its
            // first child before the count is read.
            ServerRule.waitFor(() -> {
                header(profile);
                return stats.getChildCount() > 0 && "2".equals(text(stats.getChildAt(0), R.id.followers_count));
            });
            assertEquals("0", text(stats.getChildAt(0), R.id.following_count));

            // Followers opens the list of the people who follow Anna.
            stats.getChildAt(0).findViewById(R.id.followers).performClick();
            // getNextStartedActivity returns the intent recorded by the click. The target is
            // matched by its class-name string and must receive the profile owner's id 1 as
            // userId.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.soltator.activities.FollowersActivity", opened.getComponent().getClassName());
            assertEquals(1L, opened.getLongExtra("userId", 0));
        }
    }

    @Test
    public void theStoriesRowGoesWhenTheLastStoryIsGoneOnReturningToTheProfile() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        com.soltator.CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", true).apply();
        // Anna posted a story.
        rule.add("stories", "{\"id\": 71, \"user_id\": 1}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // Waits for stories_count to read "1", coming from the seeded story with user_id 1,
            // before checking that the stories row is shown.
            ServerRule.waitFor(() -> "1".equals(text(header(profile), R.id.stories_count)));
            assertEquals(View.VISIBLE, header(profile).findViewById(R.id.stories_container).getVisibility());

            // Her story is deleted meanwhile; she comes back to the profile, which reloads her.
            rule.server.table("stories").remove(rule.server.find("stories", "id", "71"));
            // The story is removed only from the server table, so the screen keeps showing it
            // until it reloads. pause() followed by resume() stands for returning to the screen,
            // and the waitFor below expects the reload to find no stories and hide the container.
            controller.pause().resume();
            ServerRule.waitFor(() -> header(profile).findViewById(R.id.stories_container).getVisibility() == View.GONE);
        }
    }

    @Test
    public void anotherUsersProfileComesFromTheServerWithTheFollowButton() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // Seeds an adventure for user 3 with status STARTED and adventure_id 9; it is later
        // expected as the single item of the locked adapter.
        rule.add("user_adventures", "{\"id\": 83, \"user_id\": 3, \"adventure_id\": 9, \"completed_progress\": 1, \"status\": \"STARTED\", \"challenges\": []}");

        // A follower row opens the profile by name, as the lists do.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.soltator.profile.UserProfileActivity").putExtra("arg_user_id", 3L);
        // The intent names the activity by a class-name string, and arg_user_id 3 selects whose
        // profile the fragment in profile_container loads.
        try (ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class, intent).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.profile_container);
            ServerRule.waitFor(() -> "Carla".equals(text(header(profile), R.id.user_name)));
            View header = header(profile);
            // On another user's profile the badge and the follow toggle are expected to show,
            // while the block listing the user's own wines is hidden.
            assertEquals(View.VISIBLE, header.findViewById(R.id.badge).getVisibility());
            // Carla's profile is open to all: Anna can follow her.
            View follow = header.findViewById(R.id.follow_status);
            assertEquals(View.VISIBLE, follow.getVisibility());
            assertEquals(View.GONE, header.findViewById(R.id.my_wines_container).getVisibility());
            // Her adventure under way shows on her profile.
            ServerRule.waitFor(() -> profile.adventureAdapter.lockedAdapter.getItemCount() == 1);
            // Reads adventureAdapter.lockedAdapter directly; its single item must carry
            // adventure_id 9 from the seeded STARTED row.
            assertEquals(9L, (long) profile.adventureAdapter.lockedAdapter.items.get(0).getAdventure_id());
        }
    }

    @Test
    public void theFollowToggleOfAnotherUsersProfileFollowsHer() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.soltator.profile.UserProfileActivity").putExtra("arg_user_id", 3L);
        try (ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class, intent).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.profile_container);
            ServerRule.waitFor(() -> "Carla".equals(text(header(profile), R.id.user_name)));
            android.widget.ToggleButton follow = header(profile).findViewById(R.id.follow_status);
            // The starting count is read from the screen rather than assumed, so the check is
            // relative: for example, 0 before the click must become 1.
            int followers = Integer.parseInt(text(header(profile), R.id.followers_count));
            // performClick flips the ToggleButton and runs its listener, so the toggle is checked
            // at once and the count is then awaited on screen.
            follow.performClick();
            assertTrue(follow.isChecked());
            ServerRule.waitFor(() -> String.valueOf(followers + 1).equals(text(header(profile), R.id.followers_count)));
            // networkValidated is called before waiting for the server row from user 1, whose "to"
            // field must be 3, the id of the followed profile.
            ServerRule.networkValidated();
            ServerRule.waitFor(() -> rule.server.find("relationships", "from", "1") != null);
            assertEquals(3, rule.server.find("relationships", "from", "1").get("to").getAsInt());
        }
    }

    @Test
    public void aHiddenProfileShowsThatAccessIsLimited() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // Setting visibility "none" on user 2's server record is the only difference from a normal
        // profile; the screen must answer with the limited-access snackbar.
        rule.server.find("users", "id", "2").addProperty("visibility", "none");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", 2L);
        try (ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class, intent).setup()) {
            // The snackbar is looked up from the window's decor view, not from the fragment's
            // list, so the search starts at the root.
            View root = controller.get().getWindow().getDecorView();
            ServerRule.waitFor(() -> {
                TextView snackbar = root.findViewById(com.google.android.material.R.id.snackbar_text);
                return snackbar != null && "Access to this profile is limited".contentEquals(snackbar.getText());
            });
        }
    }

    @Test
    public void theProfileShowsTheWinesThatComeDownWhileItIsOpen() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // Sets the same registered-account flag as the other tests that open the user's own
        // profile.
        com.soltator.CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", true).apply();
        // The server holds two wines Anna rated.
        rule.server.table("user_vintages").add(SignInTest.heldWine(501, 1000, 4.0f));
        // Adds two wines for the signed-in user to the server only, built with
        // SignInTest.heldWine; none is stored locally, so the count starts at "0".
        rule.server.table("user_vintages").add(SignInTest.heldWine(502, 1003, 3.5f));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            ServerRule.waitFor(() -> "0".equals(text(header(profile), R.id.my_wines_count)));
            // Her wines come down, as after signing in.
            DownloadUserWineDataWorker.enqueue();
            // The download worker was enqueued while the profile is open. After network work is
            // released, the count must reach "2" without reopening the screen, and the loading
            // block must be hidden.
            ServerRule.networkValidated();
            ServerRule.waitFor(() -> "2".equals(text(header(profile), R.id.my_wines_count)));
            assertEquals(View.GONE, header(profile).findViewById(R.id.loading_wines_container).getVisibility());
        }
    }
}

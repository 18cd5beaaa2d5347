/*
 * Checks that a rating handed to the profile screen completes a rate challenge on the test server.
 * It logs in, starts a session and opens MainActivity on the profile tab, then waits for the
 * adventure list to hold one adventure. It then inserts a rated UserVintage locally, passes its
 * local id to the profile fragment as an activity result, and polls until the latest toast reports
 * one completed challenge.
 */
package soltator.web.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.soltator.activities.MainActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.ProfileFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.adventures.AdventureManager;
import database.DaoProvider;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class RatingChallengeTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void aRatingFromTheProfileCompletesTheAdventuresRateChallenge() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        com.soltator.CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", true).apply();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        // try-with-resources closes the controller at the end of the block, even when a wait
        // fails.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // Anna's adventure (seed) has one challenge: rate a wine.
            ServerRule.waitFor(() -> AdventureManager.getInstance().adventures.size() == 1);

            // The rating screen comes back with the rated wine.
            UserVintage rated = new UserVintage();
            rated.setUser_id(1L);
            rated.setRating(4.5f);
            DaoProvider.getUserVintageDao().insert(rated);
            // The result carries the inserted row's local id, so the row is inserted before the
            // result is delivered.
            profile.onActivityResult(3001, Activity.RESULT_OK, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", (long) rated.getLocal_id()));

            ServerRule.waitFor(() -> "1 challenge completed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        }
    }
}

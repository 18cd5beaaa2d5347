/*
 * A Robolectric test launches the main screen and checks that it offers the census survey of the
 * user's segment and that opening the survey snoozes it. The test puts trigger and segment JSON
 * into the shared CensusClient configs. It also stores country and registration date in the app's
 * preferences. clearConfigs empties those configs after each test, so nothing carries over to the
 * next.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.fragments.CensusDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import app.navigation.CensusClient;

/** The census survey offered at the app's launch to the segment the user falls in. */
@RunWith(RobolectricTestRunner.class)
public class CensusSurveyTest {

    @After
    public void clearConfigs() {
        CensusClient.getInstance().configs.clear();
    }

    @Test
    public void launchOffersTheSegmentsSurveyAndTakingItSnoozesIt() throws Exception {
        SharedPreferences preferences = CoreApplication.instance.getPreferences();
        // Country us selects each segment's us url, and the user registered 10 days ago.
        preferences.edit().putString("pref_key_country", "us")
                .putLong("prefs_registration_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10L)).apply();
        CensusClient.getInstance().configs.put("in_app_survey_config/v2/triggers", "{\"app_launch\": {\"enabled\": true}}");
        CensusClient.getInstance().configs.put("in_app_survey_config/v2/segments", "{\"raters\": {\"enabled\": true, \"countries\": {\"us\": {\"url\": \"https://survey.example/raters\"}}},"
                + " \"newbies\": {\"enabled\": true, \"countries\": {\"us\": {\"url\": \"https://survey.example/newbies\"}}}}");

        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            // The dialog is added some time after launch, so the test waits for the census tag.
            ServerRule.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("census") != null);
            CensusDialogFragment dialog = (CensusDialogFragment) main.getSupportFragmentManager().findFragmentByTag("census");
            // Without ratings the user is no rater; ten days after registering, a newbie.
            assertEquals("newbies", dialog.userGroup);
            assertEquals("https://survey.example/newbies", dialog.config.url);

            dialog.requireView().findViewById(R.id.census_open).performClick();
            ServerRule.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("census") == null);
            // The click stored a snooze more than 179 days past now in census_snoozed_until.
            assertTrue(preferences.getLong("census_snoozed_until", 0L) > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(179L));
        }
    }
}

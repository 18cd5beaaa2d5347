/*
 * Robolectric test of the path from the profile tab to the taste questionnaire and back. It signs
 * in against the server of ServerRule, opens the main screen on the profile tab, waits for the
 * style-preferences prompt row and taps it, then builds the questionnaire from the intent that tap
 * started. Answers are given by tapping buttons and idling the looper past animations. After
 * confirming, it checks the stored preferred style and price range defaults, that the success page
 * leads to the preferences screen, and that a freshly opened profile no longer shows the prompt.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.fragments.ProfileFragment;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePriceRangeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import api.ApiClient;
import pricerange.PriceRangeRepository;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class TasteProfileQuestionnaireTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Lays out the list in a 1080 by 5000 box so its rows exist, then returns the first child
     * whose title view shows exactly title, or null when none does; rows without a title view are
     * skipped.
     */
    static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares with the CharSequence as shown, which need not be a String.
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void profilePromptOpensTheQuestionnaireWhoseAnswersAreKept() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        Intent opened;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // Anna has no style levels yet: the profile asks for her preferred styles.
            String prompt = controller.get().getString(R.string.set_your_wine_style_preferences);
            // The profile fills its rows in the background, so the test waits for the prompt row
            // before clicking it.
            ServerRule.waitFor(() -> row(profile.recyclerView, prompt) != null);
            row(profile.recyclerView, prompt).performClick();
            // Robolectric records started activities instead of launching them; the intent is kept
            // to build the questionnaire next.
            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(TasteProfileQuestionnaireActivity.class.getName(), started.getComponent().getClassName());
            opened = started;
        }

        // Built from the intent the prompt started, so the questionnaire gets the same extras, on
        // which its success page's target depends.
        try (ActivityController<TasteProfileQuestionnaireActivity> c = Robolectric.buildActivity(TasteProfileQuestionnaireActivity.class, opened).setup()) {
            TasteProfileQuestionnaireActivity questionnaire = c.get();
            questionnaire.findViewById(R.id.red).performClick();
            // A second tap while the pick animates changes nothing.
            questionnaire.findViewById(R.id.white).performClick();
            // Idling one second lets the pick animation end and the next question appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // How often other types: never.
            questionnaire.findViewById(R.id.never).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // After the style and frequency answers, the container holds the price range step.
            assertTrue(questionnaire.getSupportFragmentManager().findFragmentById(R.id.questionnaire_container)
                    instanceof TasteProfileQuestionnairePriceRangeFragment);

            questionnaire.findViewById(R.id.confirm).performClick();
            // Idling runs what confirm posted to the main looper before the stored answers are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            SharedPreferences prefs = CoreApplication.instance.getPreferences();
            // Red was picked and the white tap during the animation ignored, so the stored style
            // is RED.
            assertEquals("RED", prefs.getString("taste_profile_preferred_style", null));
            // The price range defaults read 0 to 100 once the answers are confirmed.
            assertEquals(0, PriceRangeRepository.getPriceRange().defaults.minimum);
            assertEquals(100, PriceRangeRepository.getPriceRange().defaults.maximum);
            // Asked from the taste profile: the success page leads to the preferences.
            questionnaire.findViewById(R.id.see_preferences).performClick();
            assertEquals(UserPreferenceActivity.class.getName(), shadowOf(questionnaire).getNextStartedActivity().getComponent().getClassName());
        }
        // Answered, the profile no longer asks.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            // A new main screen from the same profile-tab intent; the earlier controllers were
            // closed by their try-with-resources blocks.
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // Waits until the adapter is set and filled, then idles once more so pending updates
            // land before the prompt is looked for.
            ServerRule.waitFor(() -> profile.recyclerView.getAdapter() != null && profile.recyclerView.getAdapter().getItemCount() > 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(row(profile.recyclerView, controller.get().getString(R.string.set_your_wine_style_preferences)));
        }
    }
}

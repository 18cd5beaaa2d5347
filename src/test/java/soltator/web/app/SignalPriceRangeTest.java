/*
 * Follows a bottle price range from the taste-profile questionnaire to the price sheet on the
 * signals screen. The test signs in directly through ApiClient and starts a session. It opens the
 * questionnaire from the profile tab, answers two questions and sets the range to 15 to 45. It
 * then opens SignalsActivity from the market's top wine card, and the price sheet from that
 * screen's usual-price row. Because each activity is built separately, intents and results are
 * carried between them by hand.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltator.activities.MainActivity;
import com.soltator.fragments.ProfileFragment;
import com.soltator.marketsection.activities.SignalPriceRangeSelectorActivity;
import com.soltator.marketsection.activities.SignalsActivity;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Locale;

import api.ApiClient;
import io.apptik.widget.MultiSlider;
import pricerange.PriceRangeRepository;
import session.SessionManager;

/** The usual price per bottle the questionnaire took, shown and moved on the signals screen's price sheet. */
@RunWith(RobolectricTestRunner.class)
public class SignalPriceRangeTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void theQuestionnairesPriceStartsThePriceSheet() throws Exception {
        // The US locale fixes the dollar sign and number format that the header text is compared
        // against.
        Locale.setDefault(Locale.US);
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        // The login response must succeed before the session is started, so the profile loads for
        // this user.
        new SessionManager().startSession();
        Intent started;
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            String prompt = controller.get().getString(R.string.set_your_wine_style_preferences);
            // The profile list fills asynchronously, so the questionnaire row is looked up by its
            // prompt text until it appears.
            ServerRule.waitFor(() -> TasteProfileQuestionnaireTest.row(profile.recyclerView, prompt) != null);
            TasteProfileQuestionnaireTest.row(profile.recyclerView, prompt).performClick();
            started = shadowOf(controller.get()).getNextStartedActivity();
        }
        // Anna usually spends 15 to 45 dollars.
        TasteProfileQuestionnaireActivity questionnaire = Robolectric.buildActivity(TasteProfileQuestionnaireActivity.class, started).setup().get();
        questionnaire.findViewById(R.id.red).performClick();
        // Each answer is followed by a one-second advance of the looper before the next view is
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        questionnaire.findViewById(R.id.never).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MultiSlider answer = questionnaire.findViewById(R.id.price_range_seek_bar);
        answer.getThumb(1).setValue(45);
        answer.getThumb(0).setValue(15);
        questionnaire.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The market's "is this wine for you" question offers the usual price.
        Intent card;
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MarketTabTest.numberOneWineCard(rule, controller.get()).findViewById(R.id.super_card_signal).performClick();
            card = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        }
        SignalsActivity signals = Robolectric.buildActivity(SignalsActivity.class, card).setup().get();
        // The usual-price row is visible because the questionnaire has stored a range.
        assertEquals(View.VISIBLE, signals.findViewById(R.id.usual_price).getVisibility());
        signals.findViewById(R.id.usual_price).performClick();
        Intent sheet = shadowOf(signals).getNextStartedActivityForResult().intent;
        assertEquals(SignalPriceRangeSelectorActivity.class.getName(), sheet.getComponent().getClassName());

        SignalPriceRangeSelectorActivity activity = Robolectric.buildActivity(SignalPriceRangeSelectorActivity.class, sheet).setup().get();
        assertEquals("I usually spend $15 to $45 per bottle", activity.headerView.getText().toString());
        // Dragged past the end, the upper thumb stops at the range's bound.
        activity.priceSlider.getThumb(1).setValue(500);
        assertEquals("I usually spend $15 to $100 per bottle", activity.headerView.getText().toString());

        // Done keeps the range and answers OK, which closes the question too.
        activity.findViewById(R.id.done).performClick();
        assertTrue(activity.isFinishing());
        // Done writes the slider values into the repository defaults, giving 15 and 100.
        assertEquals(100, PriceRangeRepository.getPriceRange().defaults.maximum);
        assertEquals(15, PriceRangeRepository.getPriceRange().defaults.minimum);
        // The sheet's result code and intent are passed to the signals screen by hand, because
        // Robolectric does not route results between separately built activities. An OK result
        // finishes the signals screen.
        shadowOf(signals).receiveResult(sheet, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertTrue(signals.isFinishing());
    }
}

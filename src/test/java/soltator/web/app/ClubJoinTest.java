/*
 * Follows a signed-in user who joins a wine club from the profile tab, against ServerRule's server
 * and a club the test writes itself. The helpers open each next screen from the intent its
 * predecessor started, checking the target class first. They also fill in the address form that
 * the order summary asks for. The walk goes from the club page through the presentation and the
 * tier preview to the order summary. The first card setup result leaves no subscription, and a
 * hand-built successful setup result then creates one on the server with both addresses and the
 * setup intent id. Results are passed back with receiveResult, because Robolectric does not route
 * results between separately built activities.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.activities.MainActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.checkout.activities.IxdaTixSubscriptionSuccessActivity;
import com.soltator.fragments.ProfileFragment;
import com.soltator.marketsection.activities.IxdaTixMainActivity;
import com.soltator.marketsection.activities.IxdaTixPresentationActivity;
import com.soltator.marketsection.activities.IxdaTixPreviewActivity;
import com.soltator.marketsection.activities.TasteProfileSearchActivity;
import com.stripe.android.CardSetupActivity;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.listeners2.IxdaTixJoinClickListener;
import app.navigation.FeatureFlags;
import session.SessionManager;

/** Joining the wine club from the profile's join tile, through the card setup. */
@RunWith(RobolectricTestRunner.class)
public class ClubJoinTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Asserts the intent's target class before building it, so a wrong screen fails here with a
     * clear class-name mismatch rather than a later cast or view lookup error.
     */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signed-in Anna opens the club page from her profile's join tile; the club is the test's own. */
    static IxdaTixMainActivity clubFromProfile(ServerRule rule) throws Exception {
        // The entry-points override is set before MainActivity is built, so the profile renders
        // its header with the club's join tile enabled.
        Map<String, String> flags = new HashMap<>();
        flags.put("wine_club_entry_points", "1");
        FeatureFlags.getInstance().overrides.setOverrides(flags);
        // The club offered in Anna's country, with three tiers.
        rule.server.table("wine_clubs").remove(0);
        rule.server.table("wine_clubs").add(JsonParser.parseString("{\"id\": 41, \"name\": \"Cellar Circle\", \"country\": \"us\", \"options\": ["
                + "{\"id\": 411, \"bottle_count\": 3, \"position\": 1}, {\"id\": 412, \"bottle_count\": 6, \"position\": 2},"
                + " {\"id\": 413, \"bottle_count\": 12, \"position\": 3}]}"));

        // The show_tab extra opens the profile tab directly, so main_container holds the
        // ProfileFragment.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // The header is built after the profile loads. The poll waits until the club container
            // exists and holds the join click listener, so the click below goes to the join
            // handler.
            ServerRule.waitFor(() -> {
                View header = ProfileScreenTest.header(profile);
                return header != null && shadowOf((View) header.findViewById(R.id.wine_club_container)).getOnClickListener() instanceof IxdaTixJoinClickListener;
            });
            ProfileScreenTest.header(profile).findViewById(R.id.wine_club_container).performClick();
            // The started intent is read from the application shadow. The controller is closed on
            // return, but the club page built from the intent stays open for the caller.
            return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), IxdaTixMainActivity.class);
        }
    }

    /** The address form the summary opened for the request: a street and a city in the user's country. */
    static void giveAddress(IxdaTixOrderSummaryActivity summary, int requestCode, String street, String city) {
        // Takes the summary's next start-for-result and checks its request code. The order of
        // calls therefore decides which address is filled, for example 1003 for shipping and then
        // 1004 for billing in the test below.
        ShadowActivity.IntentForResult form = shadowOf(summary).getNextStartedActivityForResult();
        assertEquals(requestCode, form.requestCode);
        AddressFinderActivity finder = open(form.intent, AddressFinderActivity.class);
        ((TextView) finder.findViewById(R.id.street)).setText(street);
        ((TextView) finder.findViewById(R.id.city)).setText(city);
        finder.findViewById(R.id.save_address).performClick();
        // The finder's own result code and intent are handed to the summary, because Robolectric
        // does not deliver results between these activities.
        shadowOf(summary).receiveResult(form.intent, shadowOf(finder).getResultCode(), shadowOf(finder).getResultIntent());
    }

    @Test
    public void joinsFromTheProfileAfterARefusedCardSetup() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        IxdaTixMainActivity club = clubFromProfile(rule);
        assertFalse(club.isFinishing());
        assertEquals("Cellar Circle", ((TextView) club.findViewById(R.id.title)).getText().toString());
        // The sign-up section starts the taste profile, here from the search as onboarding is not done.
        club.findViewById(R.id.taste_profile).performClick();
        assertEquals(TasteProfileSearchActivity.class.getName(), shadowOf(club).getNextStartedActivity().getComponent().getClassName());
        // Clears the recorded starts so that later getNext calls see only the starts made by the
        // join flow.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The presentation, left with back first, opens nothing; its preview button goes on.
        club.findViewById(R.id.join).performClick();
        Intent presentationRequest = shadowOf(club).getNextStartedActivityForResult().intent;
        open(presentationRequest, IxdaTixPresentationActivity.class);
        // A cancelled presentation result must start nothing; peek checks this without consuming
        // the queue.
        shadowOf(club).receiveResult(presentationRequest, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(club).peekNextStartedActivityForResult());
        club.findViewById(R.id.join).performClick();
        presentationRequest = shadowOf(club).getNextStartedActivityForResult().intent;
        IxdaTixPresentationActivity presentation = open(presentationRequest, IxdaTixPresentationActivity.class);
        // This button sets RESULT_OK on the presentation. The test passes that result on to the
        // club page, which then starts the preview for result.
        presentation.findViewById(R.id.ken_burns_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(presentation).getResultCode());
        shadowOf(club).receiveResult(presentationRequest, Activity.RESULT_OK, null);

        // The preview's tier picker: the third tier.
        IxdaTixPreviewActivity preview = open(shadowOf(club).getNextStartedActivityForResult().intent, IxdaTixPreviewActivity.class);
        // The preview starts on the first tier of three bottles; child 2 of the radio group is the
        // third tier of twelve bottles.
        assertEquals("3 bottles per box", preview.binding.tierText.getText().toString());
        ((RadioGroup) preview.findViewById(R.id.price_tiers)).getChildAt(2).performClick();
        assertEquals("12 bottles per box", preview.binding.tierText.getText().toString());
        preview.findViewById(R.id.continue_button).performClick();
        Intent next = shadowOf(preview).getNextStartedActivityForResult().intent;
        // The continue intent carries the club id and the zero-based option index, so the third
        // tier is sent as 2.
        assertEquals(41L, next.getLongExtra("wine_club_id", 0));
        assertEquals(2, next.getIntExtra("selected_wine_club_option_index", 0));

        // The summary loads the club and the payment method the server gives Anna.
        IxdaTixOrderSummaryActivity summary = open(next, IxdaTixOrderSummaryActivity.class);
        // The summary fills in the club and the payment record later, so both must be present
        // before its views are read.
        ServerRule.waitFor(() -> summary.ixdaTixPayment != null && ((TextView) summary.findViewById(R.id.title)).getText().length() > 0);
        assertEquals("Cellar Circle", ((TextView) summary.findViewById(R.id.title)).getText().toString());
        assertEquals("12 bottles per box", ((TextView) summary.findViewById(R.id.option_text)).getText().toString());
        // The payment record's setup intent id has the seti_ prefix, the same form the card setup
        // intent carries below.
        assertTrue(summary.ixdaTixPayment.setupintentId.startsWith("seti_"));
        // The summary lists the tiers with the chosen one checked; Anna settles for six bottles after all.
        RecyclerView options = summary.findViewById(R.id.options_list);
        // Measuring and laying out the list makes the RecyclerView create its rows. Row index 2 is
        // checked because the preview chose index 2, and a click on row 1 then switches the option
        // to six bottles.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 1920);
        assertEquals(3, options.getChildCount());
        assertTrue(((CheckedTextView) options.getChildAt(2)).isChecked());
        options.getChildAt(1).performClick();
        assertEquals("6 bottles per box", ((TextView) summary.findViewById(R.id.option_text)).getText().toString());

        // Subscribe tapped at once asks where the boxes go, then the card's address.
        summary.findViewById(R.id.subscribe).performClick();
        // With no addresses, the first tap requests code 1003, which fills the shipping address.
        // The second tap, with shipping set, requests 1004 for billing, as the later subscription
        // record confirms.
        giveAddress(summary, 1003, "1 Vine St", "Napa");
        summary.findViewById(R.id.subscribe).performClick();
        giveAddress(summary, 1004, "5 Oak Ave", "Sonoma");
        // The shipping address is shown as the street and the city on two lines.
        assertEquals("1 Vine St\nNapa", ((TextView) summary.findViewById(R.id.shipping_address)).getText().toString());

        // Subscribe sets up the card; Stripe refuses it, so nobody joins.
        summary.findViewById(R.id.subscribe).performClick();
        // The third tap, with both addresses set, starts the card setup for result instead of
        // another address form.
        Intent setup = shadowOf(summary).getNextStartedActivityForResult().intent;
        CardSetupActivity stripe = open(setup, CardSetupActivity.class);
        // The setup activity's own result goes back to the summary. The toast, the empty
        // subscriptions table and the missing POST show that this outcome creates nothing on the
        // server.
        shadowOf(summary).receiveResult(setup, shadowOf(stripe).getResultCode(), shadowOf(stripe).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Card payments are not available", ShadowToast.getTextOfLatestToast());
        assertFalse(summary.isFinishing());
        assertEquals(0, rule.server.table("subscriptions").size());
        assertFalse(rule.server.received.toString().contains("POST /api/wine_clubs/41/subscriptions"));

        // A second try sets the card up as the first did; here (the test's own result) it succeeds,
        // and Anna joins with her addresses.
        ServerRule.waitFor(() -> summary.ixdaTixPayment != null);
        // The wait before this tap ensures the summary has a payment record to start the next
        // setup with.
        summary.findViewById(R.id.subscribe).performClick();
        String setupId = shadowOf(summary).getNextStartedActivityForResult().intent.getStringExtra("setup_intent_id");
        assertTrue(setupId.startsWith("seti_"));
        // Reflection reaches the constructor that takes a SetupIntent, and setAccessible allows it
        // to be called from here. The result wraps a Succeeded intent carrying the id the summary
        // sent.
        Constructor<SetupIntentResult> result = SetupIntentResult.class.getDeclaredConstructor(SetupIntent.class);
        result.setAccessible(true);
        new IxdaTixOrderSummaryActivity.SetupIntentCallback(summary).onSuccess(result.newInstance(new SetupIntent(setupId, StripeIntent.Status.Succeeded, null)));
        // On success the summary finishes and starts the success screen. The stored subscription
        // holds the shipping street, the billing city and the setup id.
        ServerRule.waitFor(summary::isFinishing);
        assertEquals(IxdaTixSubscriptionSuccessActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        JsonObject joined = rule.server.table("subscriptions").get(0).getAsJsonObject();
        assertEquals("1 Vine St", joined.getAsJsonObject("shipping_address").get("street").getAsString());
        assertEquals("Sonoma", joined.getAsJsonObject("billing_address").get("city").getAsString());
        assertEquals(setupId, joined.get("setupintent_id").getAsString());
        // The summary's result ends the preview, so Done on the welcome screen does not land on it.
        shadowOf(preview).receiveResult(next, shadowOf(summary).getResultCode(), null);
        assertTrue(preview.isFinishing());

        // without a club the preview closes
        assertTrue(Robolectric.buildActivity(IxdaTixPreviewActivity.class).setup().get().isFinishing());
    }
}

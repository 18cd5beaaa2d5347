/*
 * Checks the market tab's wine club banner against the subscription data held by ServerRule's
 * server. Before each test the user signs in, and two feature flag overrides give the club its
 * market position and turn on its entry points. Each test opens MainActivity, taps the market tab
 * and waits until no loading band remains. A user with no subscription sees the banner and can
 * open its preview. An ACTIVE subscription hides the banner until the record turns INACTIVE, and
 * the preview picture follows the chosen price tier. Each controller is built in
 * try-with-resources so it is closed when its block ends.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.marketsection.activities.IxdaTixPreviewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.bands.BandType;
import app.marketing.MerchandizingFragment;
import app.navigation.FeatureFlags;
import session.SessionManager;

/** The market's wine club banner follows the subscription status the server holds. */
@RunWith(RobolectricTestRunner.class)
public class ClubBannerTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void signInWithTheClubOffered() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // The club's place in the market and its entry points are switched on.
        Map<String, String> flags = new HashMap<>();
        flags.put("wine_club_position", "1");
        flags.put("wine_club_entry_points", "1");
        // The overrides are set before any MainActivity is built, so the market reads them when it
        // lays out its bands.
        FeatureFlags.getInstance().overrides.setOverrides(flags);
    }

    /**
     * Switches to the market tab and blocks until the fragment in main_container lists no LOADING
     * band, so later row lookups see the loaded bands.
     */
    MerchandizingFragment market(MainActivity main) throws Exception {
        main.findViewById(R.id.tab_market).performClick();
        MerchandizingFragment market = (MerchandizingFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ServerRule.waitFor(() -> !MarketTabTest.rows(market).contains(BandType.LOADING));
        return market;
    }

    @Test
    public void guestOfTheClubSeesTheBannerAndPreviewsTheFirstBox() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity main = controller.get();
            MerchandizingFragment market = market(main);
            // The row list is passed as the assertion message, so a failure shows which bands were
            // present.
            assertTrue(MarketTabTest.rows(market).toString(), MarketTabTest.rows(market).contains(BandType.WINE_CLUB_BANNER));
            View banner = MarketTabTest.row(market, BandType.WINE_CLUB_BANNER);
            assertEquals("Save up to 10%", ((TextView) banner.findViewById(R.id.discount_text)).getText().toString());
            // Loading the banner also stores the offered club id, 30, in the preferences. Reading
            // the subscribed flag with a default of true makes the next check fail if that flag
            // was never written as false.
            assertEquals(30L, CoreApplication.instance.getPreferences().getLong("AVAILABLE_WINE_CLUB_ID", 0));
            assertFalse(CoreApplication.instance.getPreferences().getBoolean("WINE_CLUB_SUBSCRIBED", true));

            // The preview button starts the preview activity with the club as a serializable
            // extra, whose id is checked to be 30.
            banner.findViewById(R.id.preview_first_box).performClick();
            Intent preview = shadowOf(main).getNextStartedActivity();
            assertEquals(IxdaTixPreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(30L, ((IxdaTix) preview.getSerializableExtra("wine_club")).id);
        }
    }

    @Test
    public void memberSeesNoBannerUntilTheSubscriptionEnds() throws Exception {
        // Only the test sets the server's data to a running subscription.
        rule.server.table("subscriptions").add(JsonParser.parseString(
                "{\"id\": 500, \"user_id\": 1, \"ixda_tix_id\": 30, \"status\": \"ACTIVE\"}"));
        // The same intent serves both launches; each setup builds a fresh activity, so each market
        // load queries the server again.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MerchandizingFragment market = market(controller.get());
            assertFalse(MarketTabTest.rows(market).toString(), MarketTabTest.rows(market).contains(BandType.WINE_CLUB_BANNER));
            // Here the default is false, so the check only passes if the load wrote the flag as
            // true.
            assertTrue(CoreApplication.instance.getPreferences().getBoolean("WINE_CLUB_SUBSCRIBED", false));
        }
        // Once the server holds it as ended, the club is offered again.
        rule.server.find("subscriptions", "id", "500").addProperty("status", "INACTIVE");
        // The first controller is already closed, so a new activity is built; its market load
        // reads the changed status of the record.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MerchandizingFragment market = market(controller.get());
            assertTrue(MarketTabTest.rows(market).toString(), MarketTabTest.rows(market).contains(BandType.WINE_CLUB_BANNER));
        }
    }

    /** The first box preview's picture shows the box of the price tier picked. */
    @Test
    public void previewPictureFollowsThePickedTier() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity main = controller.get();
            MarketTabTest.row(market(main), BandType.WINE_CLUB_BANNER).findViewById(R.id.preview_first_box).performClick();
            IxdaTixPreviewActivity preview = Robolectric.buildActivity(IxdaTixPreviewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            // Advancing the main looper by one second lets delayed image work finish before the
            // drawable's source resource is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(R.drawable.wine_club_tier_1, shadowOf(preview.binding.imageView.getDrawable()).getCreatedFromResId());

            ((RadioGroup) preview.findViewById(R.id.price_tiers)).getChildAt(1).performClick();
            // The same one-second advance after picking the second tier; the alpha check shows the
            // image ends fully opaque after the switch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(R.drawable.wine_club_tier_2, shadowOf(preview.binding.imageView.getDrawable()).getCreatedFromResId());
            assertEquals(1f, preview.binding.imageView.getAlpha(), 0f);
        }
    }
}

/*
 * Tests the referral code screen and the market tab's referral banner against a local REST server,
 * which is started, logged into and given a session before each test and stopped after. One test
 * submits a code that breaks the length and character rule and reads the error. It then submits a
 * valid code and checks the claim link, the banner text and the stored referral row. The other
 * test checks the banner's place in the market list and that its button opens the code screen. It
 * also checks that loadData reports the banner only with the program flag on and a country other
 * than "se".
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltator.web.app.WayInTest.await;

import android.os.Looper;
import android.view.View;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.ReferralCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import api.ApiClient;
import app.bands.BandType;
import app.market.ReferralBanner;
import app.navigation.FeatureFlags;
import callbacks.ResultCallback;
import host.BandHost;
import session.SessionManager;
import soltator.web.server.RestServer;

/** Referral code: a code of one's own becomes a claim link on the server. */
@RunWith(RobolectricTestRunner.class)
public class ReferralCodeTest {
    RestServer server;

    @Before
    public void startServer() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        ApiClient.clear(null);
        ApiClient.login("anna@example.com", "grape-juice-1");
        new SessionManager().startSession();
    }

    @After
    public void stopServer() {
        // Pending main-thread work is run before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void badCodeIsToldThenGoodCodeShowsTheClaimLink() throws Exception {
        try (ActivityController<ReferralCodeActivity> controller = Robolectric.buildActivity(ReferralCodeActivity.class).setup()) {
            ReferralCodeActivity screen = controller.get();
            assertEquals(View.GONE, screen.claimLinkInput.getVisibility());
            // "a!" is two characters and contains a symbol, so it breaks the 3-to-20
            // letters-or-digits rule and only the status text appears.
            screen.codeInput.getEditText().setText("a!");
            screen.submitButton.performClick();
            await(() -> screen.statusText.getVisibility() == View.VISIBLE);
            assertEquals("A code is 3 to 20 letters or digits", screen.statusText.getText().toString());

            screen.codeInput.getEditText().setText("ANNA20");
            screen.submitButton.performClick();
            // Waits for referral to be set; after that the code field is hidden, and the claim
            // link built from the code "ANNA20" is shown.
            await(() -> screen.referral != null);
            assertEquals(View.VISIBLE, screen.claimLinkInput.getVisibility());
            assertEquals(View.GONE, screen.codeInput.getVisibility());
            assertEquals("https://www.winecellar.example/referral/ANNA20", screen.claimLinkInput.getEditText().getText().toString());
            assertTrue(screen.bannerText.getText().toString().contains("anna@example.com"));
            // The first row in the server's referrals table must belong to user id 1.
            assertEquals(1L, server.table("referrals").get(0).getAsJsonObject().get("user_id").getAsLong());
        }
    }

    /** Whether the banner's load showed it. */
    static boolean shown(ReferralBanner banner) throws Exception {
        boolean[] shown = new boolean[1];
        banner.loadData(new ResultCallback() {
            @Override
            public void onResult(Object... data) {
                shown[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        return shown[0];
    }

    @Test
    public void bannerShowsWithTheProgramOutsideSwedenAndOpensTheScreen() throws Exception {
        // The referral_program override is "1" here and "0" near the end, which turns the program
        // on and then off.
        FeatureFlags.getInstance().overrides.setOverrides(java.util.Collections.singletonMap("referral_program", "1"));
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.soltator.activities.MainActivity.class);
        try (ActivityController<com.soltator.activities.MainActivity> controller = Robolectric.buildActivity(com.soltator.activities.MainActivity.class, intent).setup()) {
            com.soltator.activities.MainActivity main = controller.get();
            app.marketing.MerchandizingFragment market = MarketTabTest.openMarket(main);
            // Before the last card.
            java.util.List<Object> rows = MarketTabTest.rows(market);
            // The banner must be the second-to-last row: with n rows, it sits at index n − 2.
            assertEquals(BandType.REFERRAL_BANNER, rows.get(rows.size() - 2));
            View banner = MarketTabTest.row(market, BandType.REFERRAL_BANNER);
            assertEquals("Give your friends 10% off their first order.", ((ReferralBanner.ReferralHolder) market.recyclerView.getChildViewHolder(banner)).messageView.getText().toString());
            ((ReferralBanner.ReferralHolder) market.recyclerView.getChildViewHolder(banner)).actionButton.performClick();
            assertEquals(ReferralCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            ReferralBanner band = (ReferralBanner) market.adapter.sections.get(BandType.REFERRAL_BANNER);
            // The banner is shown with the program on and the current country; "se" hides it, and
            // turning the flag off hides it even for "us".
            assertTrue(shown(band));
            SessionManager.currentUser.country = "se";
            assertFalse(shown(band));
            FeatureFlags.getInstance().overrides.setOverrides(java.util.Collections.singletonMap("referral_program", "0"));
            SessionManager.currentUser.country = "us";
            assertFalse(shown(band));
        }
    }
}

/*
 * Drives the sign-in screens under Robolectric against a RestServer that is started for each test,
 * checking both what the screen shows and what the server received. Each test builds activities
 * through ActivityController, types credentials or clicks a provider button, and then polls with
 * WayInTest.await until the asynchronous network reply is visible before it asserts. Setup points
 * ApiClient at the fresh server and clears client state. Teardown runs queued work and main-looper
 * callbacks before stopping the server. One test follows the wine download that runs after sign-in
 * into the taste-profile lists and the style browser.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltator.web.app.WayInTest.await;
import static soltator.web.app.WayInTest.nextActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import soltator.web.server.RestServer;

/** Sign in: from the way in, an email and password sign in on the server and open the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    RestServer server;

    @Before
    public void startServer() throws Exception {
        server = new RestServer();
        // The address returned by start() becomes the client's base URL before reset() and
        // clear(null) are called, so both of those calls act after the client knows this test's
        // server.
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        ApiClient.clear(null);
    }

    @After
    public void stopServer() throws Exception {
        // Pending work is released and the main looper is idled while the server still answers, so
        // callbacks queued by the test run before the server is stopped.
        WayInTest.releaseWork();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void wrongPasswordIsToldThenRightOneOpensMain() throws Exception {
        // The test enters through the register prompt. Its sign-in row must start SignInActivity,
        // and that same started intent is used to build the sign-in screen.
        try (ActivityController<WhyNotRegisterActivity> prompt = Robolectric.buildActivity(WhyNotRegisterActivity.class).setup()) {
            prompt.get().findViewById(R.id.signIn_Layout).performClick();
            Intent next = shadowOf(prompt.get()).getNextStartedActivity();
            assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
            try (ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class, next).setup()) {
                SignInActivity screen = controller.get();
                screen.emailLayout.getEditText().setText("anna@example.com");
                screen.passwordLayout.getEditText().setText("not-it");
                // Sign-in is sent from the toolbar menu item. The reply is asynchronous, so the
                // test waits for the status text to become visible before reading it.
                shadowOf(screen).clickMenuItem(R.id.action_sign_in);
                await(() -> screen.statusText.getVisibility() == View.VISIBLE);
                assertEquals(screen.getString(R.string.sign_in_failed), screen.statusText.getText().toString());
                // After a wrong password the screen stays open and its menu item is enabled again.
                // The second attempt therefore reuses this same activity with only the password
                // changed.
                assertFalse(screen.isFinishing());
                assertTrue(screen.menuItem.isEnabled());

                screen.passwordLayout.getEditText().setText("grape-juice-1");
                shadowOf(screen).clickMenuItem(R.id.action_sign_in);
                // A successful sign-in finishes the screen. nextActivity reports which class it
                // started, and CoreApplication then holds id 1, the id the server gives this
                // seeded account.
                await(screen::isFinishing);
                assertEquals(MainActivity.class.getName(), nextActivity(screen));
                assertEquals(1L, CoreApplication.getUserId());
                // The roles request in the server log shows that sign-in also fetched this user's
                // roles.
                assertTrue(server.received.contains("GET /api/users/1/roles"));
            }
        }
    }

    /**
     * Builds a user_vintages row owned by user 1 with the given id, vintage and rating. Each call
     * makes a new object, so rows added to a table never share state.
     */
    static com.google.gson.JsonObject heldWine(long id, long vintageId, float rating) {
        com.google.gson.JsonObject wine = new com.google.gson.JsonObject();
        wine.addProperty("id", id);
        wine.addProperty("user_id", 1);
        wine.addProperty("vintage_id", vintageId);
        wine.addProperty("rating", rating);
        return wine;
    }

    /**
     * True only when the first WorkInfo of the unique work named DownloadUserWineDataWorker is
     * SUCCEEDED. A failed future, or an empty list reaching get(0), is rethrown as
     * IllegalStateException out of the predicate instead of reading as false.
     */
    static boolean downloaded() {
        try {
            return androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("DownloadUserWineDataWorker")
                    .get().get(0).getState() == androidx.work.WorkInfo.State.SUCCEEDED;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void signedInUserGetsTheWinesTheServerHoldsAndTheirTriedStylesAndGrapes() throws Exception {
        // Two wines are held on the server before sign-in. The download after sign-in must bring
        // down both, which is why the rating count of 2 is awaited below.
        server.table("user_vintages").add(heldWine(501, 1000, 4.0f));
        server.table("user_vintages").add(heldWine(502, 1003, 3.5f));
        try (ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup()) {
            SignInActivity screen = controller.get();
            screen.emailLayout.getEditText().setText("anna@example.com");
            screen.passwordLayout.getEditText().setText("grape-juice-1");
            shadowOf(screen).clickMenuItem(R.id.action_sign_in);
            // Only the finishing of the sign-in screen is awaited here; the wine download is
            // checked afterwards.
            await(screen::isFinishing);
        }
        ServerRule.networkValidated();
        ServerRule.waitFor(() -> com.soltator.UserWineData.getRatingsCount() == 2);
        // Vintage 1000 must now exist in the local database with the name the server holds for it.
        assertEquals("Hillside Cabernet Sauvignon 2018", database.DaoProvider.getVintageDao().load(1000L).getName());
        // A second download writes over the same rows.
        com.soltator.workers.DownloadUserWineDataWorker.enqueue();
        // Two GET requests for user_vintages show that the second download reached the server, and
        // downloaded() shows it finished. The list still has 2 entries, so the second download
        // replaced the rows instead of adding to them.
        ServerRule.waitFor(() -> server.received.stream().filter("GET /api/users/1/user_vintages"::equals).count() == 2 && downloaded());
        assertEquals(2, com.soltator.UserWineData.getUserVintages().size());

        // The same UserPreferenceActivity shows styles or grapes, chosen by its object_type extra.
        // After the third radio option is clicked, shown(..., 2) returns the first two rows joined
        // with semicolons.
        Intent styles = new Intent(RuntimeEnvironment.getApplication(), UserPreferenceActivity.class).putExtra("object_type", ObjectTypeId.STYLE);
        try (ActivityController<UserPreferenceActivity> c = Robolectric.buildActivity(UserPreferenceActivity.class, styles).setup()) {
            c.get().findViewById(R.id.thirdRadio).performClick();
            assertEquals("Burgundy Côte de Nuits Red;Napa Valley Cabernet Sauvignon;", TasteProfileListsTest.shown(c.get(), 2));
        }
        Intent grapes = new Intent(RuntimeEnvironment.getApplication(), UserPreferenceActivity.class).putExtra("object_type", ObjectTypeId.GRAPE);
        try (ActivityController<UserPreferenceActivity> c = Robolectric.buildActivity(UserPreferenceActivity.class, grapes).setup()) {
            c.get().findViewById(R.id.thirdRadio).performClick();
            assertEquals("Cabernet Sauvignon;Pinot Noir;", TasteProfileListsTest.shown(c.get(), 2));
        }
        // The styles browser lists the shipped styles; a rated one opens the user's detail of it.
        try (ActivityController<com.soltator.marketsection.activities.StyleBrowserActivity> c = Robolectric.buildActivity(
                com.soltator.marketsection.activities.StyleBrowserActivity.class, styles).setup()) {
            androidx.recyclerview.widget.RecyclerView list = c.get().findViewById(R.id.recycler_view);
            ((android.widget.SearchView) c.get().findViewById(R.id.taste_profile_search)).setQuery("napa", false);
            assertEquals("Napa Valley Cabernet Sauvignon;", BrowseStylesTest.shown(list, 1));
            list.getChildAt(0).performClick();
            // The looper is advanced by 300 ms so that delayed tasks posted by the click run
            // before the started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            Intent detail = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(com.soltator.marketsection.activities.StyleDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail screen receives the style's id in object_id. Because 0 is the fallback
            // value, a missing extra fails this assertion.
            assertEquals(7L, detail.getLongExtra("object_id", 0));
        }
    }

    @Test
    public void cancelledFacebookSignInLeavesTheScreenUsable() {
        // Clicking the Facebook button disables it and starts FacebookActivity for a result.
        // Sending back RESULT_CANCELED must enable both the button and the sign-in menu item
        // again, and show the status text.
        try (ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup()) {
            SignInActivity screen = controller.get();
            screen.facebookButton.performClick();
            assertFalse(screen.facebookButton.isEnabled());
            ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
            shadowOf(screen).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
            assertTrue(screen.facebookButton.isEnabled());
            assertTrue(screen.menuItem.isEnabled());
            assertEquals(View.VISIBLE, screen.statusText.getVisibility());
        }
    }

    @Test
    public void cancelledGoogleSignUpIsToldAndLeavesTheButtonUsable() throws Exception {
        // Clicking the Google row disables it, and Google's SignInHubActivity is started later, so
        // the test polls for it with peek before taking it.
        try (ActivityController<WhyNotRegisterActivity> controller = Robolectric.buildActivity(WhyNotRegisterActivity.class).setup()) {
            WhyNotRegisterActivity prompt = controller.get();
            prompt.googelRegistrationLayout.performClick();
            assertFalse(prompt.googelRegistrationLayout.isEnabled());
            // No Google account signs in without asking, so Google's account picker opens.
            await(() -> shadowOf(prompt).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult picker = shadowOf(prompt).getNextStartedActivityForResult();
            assertEquals(SignInHubActivity.class.getName(), picker.intent.getComponent().getClassName());
            // A cancelled picker result is shown in a toast, the row is enabled again and the
            // progress bar is hidden.
            shadowOf(prompt).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
            await(() -> prompt.googelRegistrationLayout.isEnabled());
            assertEquals(prompt.getString(R.string.google_plus_login_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, prompt.progressBar.getVisibility());
        }
    }
}

/*
 * Robolectric tests of sign-in by emailed link, run against a local RestServer. Before each test
 * the server starts with one magic link row, token tok-1 for user 1, and ApiClient is pointed at
 * it. After each test, held work is released, any screen built by open is destroyed and the server
 * stops. The tests cover the email click-tracking screen, which follows redirects only from its
 * configured tracking address. They also cover sign-in by token, the returning-user dialog, and a
 * guest's sign-in that ends in the recovery merge.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltator.web.app.WayInTest.await;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.activities.MagicLinkActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.SendgridActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.SignInRecoveryActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.WhyNotRegisterActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import soltator.web.server.RestServer;

/**
 * Magic link: the link's token signs its user in; a returning user is offered a new password.
 * A guest signing in to an account has its wines merged (sign-in recovery) and restarts at the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicLinkTest {
    /**
     * Holds the magic link screen built by open so stopServer can take it through pause, stop and
     * destroy.
     */
    RestServer server;
    ActivityController<MagicLinkActivity> screen;

    @Before
    public void startServer() throws Exception {
        server = new RestServer();
        // start returns the server's base URL, which ApiClient then uses for the test's calls.
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        ApiClient.clear(null);
        JsonObject link = new JsonObject();
        link.addProperty("token", "tok-1");
        link.addProperty("user_id", 1);
        // The only seeded link: tok-1 signs in user 1, and the sign-in test expects this table to
        // be empty afterwards.
        server.table("magic_links").add(link);
    }

    @After
    public void stopServer() throws Exception {
        WayInTest.releaseWork();
        if (screen != null) {
            // Destroying the screen and then idling lets its teardown run on the main looper
            // before the server is stopped.
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    MagicLinkActivity open(String token) {
        Context context = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.winecellar.example/magic_link?token=" + token));
        // Resolving through the package manager checks that the manifest routes the magic_link URL
        // to this screen before the screen is built.
        assertEquals(MagicLinkActivity.class.getName(), context.getPackageManager().resolveActivity(view.setPackage(context.getPackageName()), 0).activityInfo.name);
        screen = Robolectric.buildActivity(MagicLinkActivity.class, view).setup();
        return screen.get();
    }

    @Test
    public void emailsTrackedLinkOpensThePageItRedirectsTo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent tracked = new Intent(Intent.ACTION_VIEW, Uri.parse("https://email.winecellar.example/ls/click?upn=1")).setPackage(context.getPackageName());
        assertEquals(SendgridActivity.class.getName(), context.getPackageManager().resolveActivity(tracked, 0).activityInfo.name);
        // The email service's click tracking answers with the page to open.
        HttpServer tracking = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The server was bound to port 0, so the system picked a free port. The handler answers
        // paths under /ls/click with a 302 to the magic link, and -1 means no response body.
        tracking.createContext("/ls/click", exchange -> {
            exchange.getResponseHeaders().add("Location", "https://www.winecellar.example/magic_link?token=tok-1");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        tracking.start();
        // The static tracking address is swapped for the local server and put back in finally, so
        // later tests see it unchanged.
        String trackingUrl = SendgridActivity.trackingUrl;
        SendgridActivity.trackingUrl = "http://127.0.0.1:" + tracking.getAddress().getPort() + "/ls/click";
        try (ActivityController<SendgridActivity> links = Robolectric.buildActivity(SendgridActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(SendgridActivity.trackingUrl + "?upn=1"))).setup()) {
            // The screen finishes once it has handed on the page. The started intent carries the
            // redirect target, which the manifest routes to the magic link screen.
            await(links.get()::isFinishing);
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("https://www.winecellar.example/magic_link?token=tok-1", page.getDataString());
            assertEquals(MagicLinkActivity.class.getName(), context.getPackageManager().resolveActivity(page, 0).activityInfo.name);
        } finally {
            SendgridActivity.trackingUrl = trackingUrl;
            tracking.stop(0);
        }
    }

    @Test
    public void linkThatIsNotTheEmailsTrackingIsNotFetched() throws Exception {
        // This server answers any path with the same redirect, but its address is not the tracking
        // address, so the screen is expected to finish without starting anything.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Location", "https://www.winecellar.example/magic_link?token=tok-1");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        other.start();
        try (ActivityController<SendgridActivity> links = Robolectric.buildActivity(SendgridActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:" + other.getAddress().getPort() + "/ls/click?upn=1"))).setup()) {
            await(links.get()::isFinishing);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void linkSignsInAndOpensMain() throws Exception {
        MagicLinkActivity activity = open("tok-1");
        // Waits for the sign-in to lead to a started screen.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1L, CoreApplication.getUserId());
        assertTrue(activity.preferences.getBoolean("profile_modified", false));
        // A link signs in once.
        assertEquals(0, server.table("magic_links").size());
    }

    @Test
    public void returningUserIsOfferedANewPassword() throws Exception {
        // A stored userId of 1, the link's own user, marks a returning user, so the test then
        // waits for a dialog.
        CoreApplication.instance.getPreferences().edit().putLong("userId", 1L).apply();
        MagicLinkActivity activity = open("tok-1");
        await(() -> ShadowDialog.getLatestDialog() != null);
        android.widget.TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Welcome back, Anna!", title.getText().toString());
        assertTrue(activity.returningUser);
    }

    @Test
    public void guestSigningInMergesItsWinesAndRestartsAtTheSplash() throws Exception {
        // Nothing is left for stopServer to destroy; every screen in this test is built and closed
        // within it.
        screen = null;
        // A guest, as the way in's skip makes one, with a wine of its own.
        try (ActivityController<WhyNotRegisterActivity> prompt = Robolectric.buildActivity(WhyNotRegisterActivity.class).setup()) {
            // Skipping makes the current user a guest, whose id the wine row below is filed under.
            shadowOf(prompt.get()).clickMenuItem(R.id.action_skip);
            await(prompt.get()::isFinishing);
        }
        JsonObject wine = new JsonObject();
        wine.addProperty("id", 9001);
        wine.addProperty("vintage_id", 1000);
        wine.addProperty("user_id", CoreApplication.getUserId());
        server.table("user_vintages").add(wine);
        // Drops the activities started so far, so later reads see only what the sign-in starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        try (ActivityController<WhyNotRegisterActivity> prompt = Robolectric.buildActivity(WhyNotRegisterActivity.class).setup()) {
            prompt.get().findViewById(R.id.signIn_Layout).performClick();
            // Clicking the sign-in layout starts the sign-in screen, and that intent is used to
            // build a real SignInActivity.
            Intent next = shadowOf(prompt.get()).getNextStartedActivity();
            try (ActivityController<SignInActivity> signIn = Robolectric.buildActivity(SignInActivity.class, next).setup()) {
                signIn.get().emailLayout.getEditText().setText("carla@example.com");
                signIn.get().passwordLayout.getEditText().setText("tannin-3");
                // The account signed in here is user 3 on the test server, as the merge assertion
                // below shows.
                shadowOf(signIn.get()).clickMenuItem(R.id.action_sign_in);
                await(signIn.get()::isFinishing);
            }
        }
        // Online, the account's wines come down at once, before the merge.
        ServerRule.networkValidated();
        // Waits until SignInTest reports the account's wines as downloaded; only then is the next
        // started activity read.
        ServerRule.waitFor(SignInTest::downloaded);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInRecoveryActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<SignInRecoveryActivity> recovery = Robolectric.buildActivity(SignInRecoveryActivity.class, intent).setup()) {
            recovery.get().findViewById(R.id.recovery_button).performClick();
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
            // SPLASH_UPGRADING defaults to false here, so the restart must set it explicitly.
            assertTrue(restart.getBooleanExtra("SPLASH_UPGRADING", false));
            assertTrue(server.received.contains("POST /api/users/merge"));
            // The row object added to the table earlier is read directly: the server changed its
            // user_id in place, from the guest's id to the account's 3.
            assertEquals(3L, wine.get("user_id").getAsLong());
            // The restarted app brings the merged wine down under the account.
            Robolectric.buildActivity(SplashActivity.class, restart).setup();
            // Matches by server id 9001 with Long.equals, which also passes over rows whose id is
            // null.
            ServerRule.waitFor(() -> com.soltator.UserWineData.getUserVintages().stream().anyMatch(uv -> Long.valueOf(9001).equals(uv.getId())));
        }
    }
}

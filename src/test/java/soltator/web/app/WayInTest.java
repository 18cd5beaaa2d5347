/*
 * Tests how a user enters the app. It covers SplashActivity routing for a new user, for a saved
 * session and for a guest whose token is gone, and the Skip action of WhyNotRegisterActivity
 * online and offline. Each test gets a fresh RestServer, and every screen opened through started
 * is recorded so stopServer can destroy it. releaseWork and await are static and are also called
 * from VerifyAccountTest.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.WhyNotRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import api.ApiClient;
import soltator.web.server.RestServer;

/** Splash routing and skipping as a guest, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WayInTest {
    /**
     * Created anew for every test, so tables and the received-request log start fresh.
     */
    RestServer server;

    @Before
    public void startServer() throws Exception {
        server = new RestServer();
        // start returns the base URL, which is set before reset so the rebuilt client talks to
        // this test's server.
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        ApiClient.clear(null);
    }

    /**
     * Controllers of the screens a test opened, in start order; stopServer destroys each one.
     */
    final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    <T extends android.app.Activity> T started(ActivityController<T> controller) {
        // Records the controller for teardown, then returns its activity.
        screens.add(controller);
        return controller.get();
    }

    @After
    public void stopServer() throws Exception {
        releaseWork();
        // Screens left in front would still get the next test's events.
        for (ActivityController<?> screen : screens) {
            // Runs pause, stop and destroy in lifecycle order for every recorded screen, including
            // those that already finished.
            screen.pause().stop().destroy();
        }
        // Events still on their way are delivered before the looper is reset for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // The server stops only after queued events have run, so those events still find it
        // running.
        server.stop();
    }

    /**
     * WorkManager keeps its instance and its network tracker in statics: dropped, so the next
     * test's app starts its own.
     */
    static void releaseWork() throws Exception {
        // Both WorkManagerImpl instance fields are nulled through reflection. setAccessible lets
        // the write through whatever access the field declares.
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field trackers = androidx.work.impl.constraints.trackers.Trackers.class.getDeclaredField("sInstance");
        trackers.setAccessible(true);
        trackers.set(null, null);
    }

    /** Runs the main looper (and its clock) until the condition holds; background work posts back to it. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30 seconds of wall time. Each pass advances the looper clock by 50 ms
        // and sleeps 10 ms of real time, which gives background threads time to post back.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a timeout fails with an assertion
        // instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    static String nextActivity(Context context) {
        // Takes the next started activity from the application's shadow, which records starts from
        // every activity. It returns null when none is queued.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    SplashActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the package's launcher intent, so the splash starts as it would from the home
        // screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return started(Robolectric.buildActivity(SplashActivity.class, launch).setup());
    }

    @Test
    public void newUserGetsTheWayIn() {
        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idle();
        // With no session, the splash sends the user to WhyNotRegisterActivity and finishes.
        assertEquals(WhyNotRegisterActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipMakesGuestAndRestartGoesToMain() throws Exception {
        WhyNotRegisterActivity prompt = started(Robolectric.buildActivity(WhyNotRegisterActivity.class).setup());
        shadowOf(Looper.getMainLooper()).idle();
        // Counted before the skip, because the new guest is expected as the row appended at index
        // usersBefore.
        int usersBefore = server.table("users").size();

        shadowOf(prompt).clickMenuItem(R.id.action_skip);
        // The skip creates the guest over the network, so the looper runs until the prompt
        // finishes.
        await(() -> prompt.isFinishing());

        assertEquals(MainActivity.class.getName(), nextActivity(prompt));
        assertEquals(usersBefore + 1, server.table("users").size());
        JsonElement guest = server.table("users").get(usersBefore);
        // The guest account is created with visibility "none", and its server id becomes the
        // signed-in user id.
        assertEquals("none", guest.getAsJsonObject().get("visibility").getAsString());
        assertEquals(guest.getAsJsonObject().get("id").getAsLong(), CoreApplication.getUserId());
        assertTrue(server.received.contains("GET /api/users/me/roles"));

        // A restart with the saved session goes straight to the main screen.
        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextActivity(splash));

        // A guest whose token is gone is logged in again with the remembered email.
        session.SessionManager.oauth = null;
        // Cleared so the check below sees only the requests made by this launch.
        server.received.clear();
        SplashActivity again = launch();
        await(again::isFinishing);
        assertEquals(MainActivity.class.getName(), nextActivity(again));
        assertTrue(server.received.contains("POST /api/oauth2/token"));
    }

    @Test
    public void skipOfflineSaysTryAgainAndSkipsOnceOnline() throws Exception {
        WhyNotRegisterActivity prompt = started(Robolectric.buildActivity(WhyNotRegisterActivity.class).setup());
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real connection can be restored after the offline attempt.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        shadowOf(prompt).clickMenuItem(R.id.action_skip);
        // Offline, the message is already set right after the click, with no looper idle. Skip
        // stays enabled for another try.
        assertEquals(prompt.getString(R.string.try_again_when_you_are_online), ((TextView) prompt.findViewById(R.id.already_account)).getText().toString());
        assertTrue(prompt.skipMenuItem.isEnabled());

        // Restoring the saved network makes the second skip go through as in the online test.
        shadowOf(cm).setActiveNetworkInfo(online);
        shadowOf(prompt).clickMenuItem(R.id.action_skip);
        await(prompt::isFinishing);
        assertEquals(MainActivity.class.getName(), nextActivity(prompt));
    }
}

package soltator.web.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.soltator.activities.MainActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.WhyNotRegisterActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.network.ApiConfig;
import soltator.web.server.RestServer;

/** Runs the server stand-in for one test and points the app's REST client at it. */
public class ServerRule extends ExternalResource {

    public RestServer server;

    @Override
    protected void before() throws Throwable {
        validated = false;
        // Each test starts on a new event bus: screens that earlier tests left open hear none of its
        // events, and a post that an earlier test left on its main looper holds back none of them.
        java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        ApiConfig.socketBaseUrl = server.socketBase;
        ApiClient.reset();
    }

    @Override
    protected void after() {
        server.stop();
        try {
            WayInTest.releaseWork();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds rows, given as JSON objects, to a table of the server stand-in. */
    public void add(String table, String... rows) {
        for (String row : rows) {
            server.table(table).add(JsonParser.parseString(row));
        }
    }

    /**
     * A user opens the app from the launcher and signs in on the way in, as SignInTest does; returns
     * the main screen that opens.
     */
    public static MainActivity signIn(String email, String password) throws InterruptedException {
        ApiClient.clear(null);
        Context context = RuntimeEnvironment.getApplication();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(SplashActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WhyNotRegisterActivity prompt = Robolectric.buildActivity(WhyNotRegisterActivity.class, app.getNextStartedActivity()).setup().get();
        prompt.findViewById(R.id.signIn_Layout).performClick();
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, app.getNextStartedActivity()).setup().get();
        screen.emailLayout.getEditText().setText(email);
        screen.passwordLayout.getEditText().setText(password);
        shadowOf(screen).clickMenuItem(R.id.action_sign_in);
        waitFor(screen::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, app.getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper until the condition holds (the REST calls answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            if (validated) notifyValidated();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static boolean validated;

    /** Tells WorkManager the network is validated, so work waiting for a connection runs; waitFor tells it
     * again, in case WorkManager listens only later. */
    public static void networkValidated() {
        validated = true;
        notifyValidated();
    }

    static void notifyValidated() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), cm.getNetworkCapabilities(cm.getActiveNetwork()));
        }
    }
}

package soltator.web.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import api.ApiClient;
import soltator.web.server.RestServer;

/** Runs the server stand-in for one test and points the app's REST client at it. */
public class ServerRule extends ExternalResource {

    public RestServer server;

    @Override
    protected void before() throws Throwable {
        validated = false;
        server = new RestServer();
        ApiClient.baseUrl = server.start();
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

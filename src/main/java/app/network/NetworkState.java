/*
 * LiveData that takes its first value from isOnline when observed, then follows the default
 * network's callbacks until no observer is active.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.LiveData;

import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.CoreApplication;

/**
 * Whether the device has a network, observed while a screen is active.
 */
public class NetworkState extends LiveData<Boolean> {

    public final ConnectivityManager connectivityManager = (ConnectivityManager) CoreApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // Callbacks arrive off the main thread, so postValue is used rather than setValue.
            postValue(true);
        }

        @Override
        public void onLost(Network network) {
            postValue(false);
        }
    };

    /** Whether the device has a connected network. */
    public static boolean isOnline() {
        return y0_2.H();
    }

    @Override
    protected void onActive() {
        // onActive runs on the main thread, so setValue gives observers a value at once, before
        // any callback fires.
        setValue(isOnline());
        connectivityManager.registerDefaultNetworkCallback(callback);
    }

    @Override
    protected void onInactive() {
        // Unregistering pairs each registration made in onActive.
        connectivityManager.unregisterNetworkCallback(callback);
    }
}

package app.network;

import com.google.android.play.core.assetpacks.y0_2;

public class NetworkState {

    /** Whether the device has a connected network. */
    public static boolean isOnline() {
        return y0_2.H();
    }
}

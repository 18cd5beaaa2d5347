package androidx.appcompat.widget;

/**
 * The app's connection check, put the other way round.
 */
public final class ConnectivityHelper {

    /** True when the device has no connected network. */
    public static boolean isOffline() {
        return !com.google.android.play.core.assetpacks.y0_2.H();
    }

    private ConnectivityHelper() {
    }
}

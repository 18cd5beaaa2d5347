package app.navigation;

import android.net.Uri;

/** Reads the deep link the app was opened with; the callback gets it. */
public final class LinkHandler {
    /** How links are read: 0 from the intent only. */
    public static int mode;

    public interface Callback {
        void onResult(Uri link);
    }
}

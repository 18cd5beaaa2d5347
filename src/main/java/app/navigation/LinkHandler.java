package app.navigation;

import android.net.Uri;

/** Reads the deep link the app was opened with; the callback gets it. */
public final class LinkHandler {
    public interface Callback {
        void onResult(Uri link);
    }
}

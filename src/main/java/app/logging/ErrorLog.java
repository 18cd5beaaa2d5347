package app.logging;

import android.util.Log;

/**
 * Logs a caught exception under a tag.
 */
public final class ErrorLog {

    public static void log(String message, Exception e, String tag) {
        Log.e(tag, message, e);
    }
}

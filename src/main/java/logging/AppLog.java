/*
 * logException folds the exception's text into the message, while logError passes the exception so
 * a stack trace is logged.
 */
package logging;

import android.util.Log;

/**
 * Log helpers.
 */
public final class AppLog {

    public static void logException(String message, Exception e, String tag) {
        Log.e(tag, message + e);
    }

    public static void logError(String message, Exception e, String tag) {
        Log.e(tag, message, e);
    }
}

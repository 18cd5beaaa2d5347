package app.logging;

import android.util.Log;

import logging.CrashLogger;

/**
 * Logs an error under a tag and hands it to the crash reporter.
 */
public class LogHelper {

    public static void logError(String message, Exception e, String tag) {
        Log.e(tag, message, e);
        CrashLogger.getInstance().logException(e);
    }
}

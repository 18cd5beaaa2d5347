package logging;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Breadcrumb log for crash reports: each line goes to logcat and to a file in the app's files
 * folder, read back when a crash is looked into. Nothing is sent anywhere.
 */
public class CrashLogger {
    private static CrashLogger instance;

    public final File logFile;

    public CrashLogger(File logFile) {
        this.logFile = logFile;
    }

    public static synchronized void init(Context context) {
        instance = new CrashLogger(new File(context.getFilesDir(), "crash_log.txt"));
    }

    public static synchronized CrashLogger getInstance() {
        return instance;
    }

    public synchronized void log(String message) {
        Log.i("CrashLogger", message);
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(System.currentTimeMillis() + " " + message + "\n");
        } catch (IOException e) {
            Log.w("CrashLogger", "log file not written", e);
        }
    }

    public void logException(Throwable throwable) {
        log("exception: " + Log.getStackTraceString(throwable));
    }

    public void report(Throwable throwable) {
        logException(throwable);
    }
}

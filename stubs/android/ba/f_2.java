/*
 * Stands in for Firebase Crashlytics under the shrunk name the app's code uses (a() the instance,
 * a.c(key, value) a custom key, b(message) a log line, c(throwable) a recorded exception): it hands
 * on to the crashlytics.FirebaseCrashlytics stand-in, so everything goes to the log only.
 */
package ba;

import android.util.Log;

import crashlytics.FirebaseCrashlytics;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public final FirebaseCrashlytics.Core a = FirebaseCrashlytics.getInstance().a;

    public static f_2 a() {
        return INSTANCE;
    }

    public void b(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public void c(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}

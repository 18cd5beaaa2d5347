/*
 * Stands in for Firebase Crashlytics (crash reporting needs Play services and a Firebase project):
 * custom keys and recorded exceptions go to the log only; nothing is sent.
 */
package crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    /** The reporter's core: c sets a custom key. */
    public static class Core {
        public void c(String key, String value) {
            Log.i("FirebaseCrashlytics", key + " = " + value);
        }
    }

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final Core a = new Core();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded", throwable);
    }
}

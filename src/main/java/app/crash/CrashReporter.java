/*
 * An eagerly built singleton over the Crashlytics instance: logException records a throwable
 * through recordException without ending the app, and core carries the custom-key call.
 */
package app.crash;

import crashlytics.FirebaseCrashlytics;

/**
 * Reports non-fatal problems to the crash reporter.
 */
public class CrashReporter {

    public static class Core {
        public void setCustomKey(String key, String value) {
            FirebaseCrashlytics.getInstance().a.c(key, value);
        }
    }

    private static final CrashReporter INSTANCE = new CrashReporter();

    public final Core core = new Core();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}

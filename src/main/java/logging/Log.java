package logging;

/** The app's log, under the "Soltator" tag. */
public final class Log {

    public static void warn(String message) {
        android.util.Log.w("Soltator", message);
    }

    private Log() {
    }
}

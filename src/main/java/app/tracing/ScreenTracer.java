package app.tracing;

import android.util.Log;

/**
 * Remembers the screen last shown, for crash reports.
 */
public final class ScreenTracer {
    public static final ScreenTracer instance = new ScreenTracer();

    public String lastScreen;

    public static ScreenTracer getInstance() {
        return instance;
    }

    public void trace(String screen) {
        lastScreen = screen;
        Log.d("ScreenTracer", screen);
    }
}

package viewutils;

import android.view.View;

/**
 * Runs a click's work after the tap has been drawn.
 */
public class ViewClickHelper {
    public static void handleClick(View view, Runnable task) {
        view.post(task);
    }
}

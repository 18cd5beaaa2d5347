/*
 * Asks the input method service to show the soft keyboard, aimed at the focused view when one can
 * be found.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import android.app.Activity;

/**
 * Opens the soft keyboard for the focused view of the context's window.
 */
public class KeyboardHelper {
    public static void show(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only an Activity can report a focused view; any other context gets null and falls
        // through to the toggle.
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }
}

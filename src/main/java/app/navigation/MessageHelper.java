/*
 * Shows short messages as a long Snackbar on the activity's content view, or as a short Toast; the
 * resource overloads resolve the text from the activity.
 */
package app.navigation;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short message at the bottom of a screen.
 */
public final class MessageHelper {

    public static void showMessage(Activity activity, int resId) {
        showMessage(activity, activity.getString(resId));
    }

    public static void showToast(Activity activity, int resId) {
        android.widget.Toast.makeText(activity, resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Errors look the same as any other message: the same long Snackbar.
     */
    public static void showErrorMessage(Activity activity, String message) {
        showMessage(activity, message);
    }
}

package app.navigation;

import android.content.Context;

/**
 * Runs a user action (follow, like, request) handed over by a click listener.
 */
public class ActionDispatcher {
    public static void dispatch(Context context, ActionCallback callback) {
        callback.onSuccess();
    }

    public interface ActionCallback {
        void onSuccess();
    }

    public interface OnSuccessListener extends ActionCallback {
    }
}

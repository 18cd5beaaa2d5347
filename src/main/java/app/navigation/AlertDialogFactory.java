package app.navigation;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Builds the app's plain message dialogs: the message and an OK button. */
public class AlertDialogFactory {

    public AlertDialog create(Context context, String message, boolean cancelable) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

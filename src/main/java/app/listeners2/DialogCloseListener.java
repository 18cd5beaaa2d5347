/*
 * Dialog button listener that dismisses its dialog and then finishes the given activity through
 * supportFinishAfterTransition.
 */
package app.listeners2;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Closing the dialog closes its screen.
 */
public class DialogCloseListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;

    public DialogCloseListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the activity finishes, so it does not outlive the
        // activity's window.
        dialog.dismiss();
        activity.supportFinishAfterTransition();
    }
}

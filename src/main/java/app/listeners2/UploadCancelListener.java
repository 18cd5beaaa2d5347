package app.listeners2;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Cancelling the upload dialog closes the screen; the upload goes on in the background.
 */
public class UploadCancelListener implements DialogInterface.OnCancelListener {
    public final AppCompatActivity activity;

    public UploadCancelListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.supportFinishAfterTransition();
    }
}

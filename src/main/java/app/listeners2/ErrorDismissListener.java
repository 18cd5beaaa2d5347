package app.listeners2;

import android.content.DialogInterface;

/**
 * Closing the failed sign-in's dialog closes the magic-link screen too.
 */
public class ErrorDismissListener implements DialogInterface.OnDismissListener {
    public final MagicLinkSignInTask task;

    public ErrorDismissListener(MagicLinkSignInTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        task.fragment.finish();
    }
}

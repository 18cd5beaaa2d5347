/*
 * Dialog button that opens the main screen, then the change-password activity above it, and
 * finally finishes the magic-link activity.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.Intent;

import app.navigation.CommentSaver;

/**
 * "Yes" to a new password: the main screen opens with the change-password screen on top.
 */
public class ChangePasswordDialogListener implements DialogInterface.OnClickListener {
    public final BaseMagicLinkActivity activity;
    public final int type;

    public ChangePasswordDialogListener(BaseMagicLinkActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommentSaver.openMainScreen(activity);
        // The target is named by a class-name string and resolved at run time, and startActivity
        // throws ActivityNotFoundException if no such activity is declared.
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.activities.ChangePasswordActivity");
        activity.startActivity(intent);
        // Finished only after both starts, so the magic-link screen leaves the stack and the two
        // new screens remain.
        activity.supportFinishAfterTransition();
    }
}

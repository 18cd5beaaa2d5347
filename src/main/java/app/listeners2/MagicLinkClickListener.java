package app.listeners2;

import android.content.DialogInterface;

import app.navigation.CommentSaver;

/**
 * Dialog buttons of the magic-link screen, chosen by kind: 1 ("not now") goes on to the main
 * screen.
 */
public class MagicLinkClickListener implements DialogInterface.OnClickListener {
    public final BaseMagicLinkActivity activity;
    public final int kind;

    public MagicLinkClickListener(BaseMagicLinkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                CommentSaver.openMainScreen(activity);
                activity.supportFinishAfterTransition();
                return;
            default:
                dialog.dismiss();
        }
    }
}

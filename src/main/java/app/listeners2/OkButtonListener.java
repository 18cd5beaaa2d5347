package app.listeners2;

import android.content.DialogInterface;

/**
 * The OK button of a message dialog: the dialog closes on its own, nothing else happens.
 */
public final class OkButtonListener implements DialogInterface.OnClickListener {
    public static final OkButtonListener INSTANCE = new OkButtonListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Stateless button listener that only dismisses its dialog, so one shared instance can serve any
 * number of dialogs.
 */
package app.listeners2;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was pressed.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {

    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Closes the dialog whichever of its buttons is clicked, since onClick never checks the button
 * index.
 */
package app.listeners2;

import android.app.Activity;
import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

/*
 * Dialog button listener that only dismisses the dialog. The constructor ignores the
 * VerifyAccountActivity it receives.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.soltator.activities.VerifyAccountActivity;

public class VerifyAccountDismissListener implements DialogInterface.OnClickListener {
    public VerifyAccountDismissListener(VerifyAccountActivity verifyAccountActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

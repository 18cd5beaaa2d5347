/*
 * Dialog button listener that only dismisses the dialog. The activity passed to the constructor is
 * not kept.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.soltator.activities.NewPasswordActivity;

public class NewPasswordDismissListener implements DialogInterface.OnClickListener {
    public NewPasswordDismissListener(NewPasswordActivity newPasswordActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

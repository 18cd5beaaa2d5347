/*
 * Dialog cancel handler whose mode picks the action on the held activity: mode 0 calls
 * onBackPressed, and any other mode calls finish.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.soltator.activities.BaseActivity;
import com.soltator.settings.DeleteAccountActivity;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final Object target;

    public DismissOnCancelListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.target = baseActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The casts require target to be a DialogHostActivity for mode 0 and a
        // DeleteAccountActivity for any other mode, or a ClassCastException is thrown.
        switch (this.mode) {
            case 0:
                ((DialogHostActivity) this.target).onBackPressed();
                return;
            default:
                Activity activity = (DeleteAccountActivity) this.target;
                activity.finish();
                return;
        }
    }
}

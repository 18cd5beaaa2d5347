/*
 * Dialog dismiss listener whose kind decides how the target reacts. Kind 0 treats the target as a
 * dialog callback and notifies its outer host. Kind 1 finishes an order summary screen with its
 * exit transition. Any other kind finishes a delete-account screen.
 */
package app.listeners2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.settings.DeleteAccountActivity;
import app.ui.listeners.DialogHostActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    /**
     * The target must be of the class that the chosen kind casts it to, or onDismiss throws
     * ClassCastException when the dialog closes.
     */
    public DismissListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                ((DialogHostActivity.DialogCallback) this.target).outer.onDialogDismissed();
                return;
            }
            case 1: {
                FragmentActivity activity = (OrderSummaryActivity) this.target;
                activity.supportFinishAfterTransition();
                return;
            }
            default: {
                Activity activity = (DeleteAccountActivity) this.target;
                activity.finish();
            }
        }
    }
}

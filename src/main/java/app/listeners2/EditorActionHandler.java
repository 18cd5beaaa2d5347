/*
 * One editor-action listener shared by three screens, with mode choosing the behaviour and target
 * cast to the matching type. Mode 0 submits a new password. Mode 1 parses an activity id, saves it
 * and opens the comment feed. Any other mode presses the promo-code apply button on the Done
 * action.
 */
package app.listeners2;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.SecretTestActivity;

import app.checkout.PromoCodeController;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    /**
     * Picks the branch in onEditorAction. The target must be of the type that branch casts to, or
     * a ClassCastException is thrown.
     */
    public final int mode;

    public final Object target;

    public EditorActionHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        switch (mode) {
            case 0:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                changePasswordActivity.submitNewPassword();
                // Returning false marks the action as not consumed, so the default editor handling
                // still runs after the submit.
                return false;
            case 1:
                SecretTestActivity secretTestActivity = (SecretTestActivity) this.target;
                Intent intent = new Intent(secretTestActivity, CommentFeedActivity.class);
                long parseLong;
                try {
                    parseLong = Long.parseLong(secretTestActivity.binding.activityIdInput.getText().toString());
                } catch (NumberFormatException e) {
                    // Empty or non-numeric input, such as "12a", is not consumed, and nothing is
                    // saved or opened.
                    return false;
                }
                // The id goes into preferences as well as the intent extra, so it outlives this
                // launch.
                CoreApplication.instance.getPreferences().edit().putLong("activity_id", parseLong).apply();
                intent.putExtra("activity_id", parseLong);
                secretTestActivity.startActivity(intent);
                return true;
            default:
                PromoCodeController promoCodeController = (PromoCodeController) this.target;
                // 6 is EditorInfo.IME_ACTION_DONE
                if (actionId == 6) {
                    promoCodeController.applyPromoCode.performClick();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}

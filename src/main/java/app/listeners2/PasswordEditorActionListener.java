package app.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.activities.ChangePasswordActivity;

/**
 * The keyboard's action on the new password moves on to the repeated password.
 */
public class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final ChangePasswordActivity activity;

    public PasswordEditorActionListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        activity.repeatPasswordField.requestFocus();
        return true;
    }
}

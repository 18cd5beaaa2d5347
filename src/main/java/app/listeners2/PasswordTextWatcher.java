package app.listeners2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.ChangePasswordActivity;

/**
 * Watches the new password: its clear button shows while it holds text, and Done is enabled once
 * both password fields hold text.
 */
public class PasswordTextWatcher implements TextWatcher {
    public final ChangePasswordActivity activity;

    public PasswordTextWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.passwordClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        updateDone(activity);
    }

    /** Done is enabled when neither password field is empty. */
    public static void updateDone(ChangePasswordActivity activity) {
        if (activity.doneMenuItem != null) {
            activity.doneMenuItem.setEnabled(!TextUtils.isEmpty(activity.passwordField.getText())
                    && !TextUtils.isEmpty(activity.repeatPasswordField.getText()));
        }
    }
}

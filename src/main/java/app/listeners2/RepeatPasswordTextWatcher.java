package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.ChangePasswordActivity;

/**
 * Watches the repeated password: its clear button shows while it holds text, and Done follows
 * both fields (PasswordTextWatcher.updateDone).
 */
public class RepeatPasswordTextWatcher implements TextWatcher {
    public final ChangePasswordActivity activity;

    public RepeatPasswordTextWatcher(ChangePasswordActivity activity) {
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
        activity.repeatClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        PasswordTextWatcher.updateDone(activity);
    }
}

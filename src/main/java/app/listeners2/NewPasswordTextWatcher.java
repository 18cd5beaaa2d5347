/*
 * Keeps the new-password screen's buttons in step with the email field after every edit. Submit is
 * enabled only for a valid trimmed email. The clear button shows whenever the field holds any
 * text.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.NewPasswordActivity;

public class NewPasswordTextWatcher implements TextWatcher {
    public final NewPasswordActivity activity;

    public NewPasswordTextWatcher(NewPasswordActivity newPasswordActivity) {
        this.activity = newPasswordActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        NewPasswordActivity newPasswordActivity = this.activity;
        // Edits that arrive while submitButton is still null are ignored entirely, and the clear
        // button is left unchanged too.
        if (newPasswordActivity.submitButton != null) {
            // Length is checked before trimming, so a field holding only spaces counts as
            // non-empty and shows the clear button.
            if (newPasswordActivity.emailInput.getText().toString().length() > 0) {
                NewPasswordActivity newPasswordActivity2 = this.activity;
                if (NewPasswordActivity.isValidEmail(newPasswordActivity2, newPasswordActivity2.emailInput.getText().toString().trim())) {
                    this.activity.submitButton.setEnabled(true);
                } else {
                    this.activity.submitButton.setEnabled(false);
                }
                this.activity.clearButton.setVisibility(View.VISIBLE);
            } else {
                // An empty field both disables submit and hides the clear button.
                this.activity.submitButton.setEnabled(false);
                this.activity.clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

/*
 * Handles the keyboard action on the new-password screen's email field. A valid trimmed email
 * submits the form. Otherwise an alert, titled with the app name, asks for a valid email.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.NewPasswordActivity;

import java.util.Objects;

import soltator.web.app.R;

public class NewPasswordEditorListener implements TextView.OnEditorActionListener {
    public final NewPasswordActivity activity;

    public NewPasswordEditorListener(NewPasswordActivity newPasswordActivity) {
        this.activity = newPasswordActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        NewPasswordActivity newPasswordActivity = this.activity;
        if (NewPasswordActivity.isValidEmail(newPasswordActivity, newPasswordActivity.emailInput.getText().toString().trim())) {
            this.activity.submit();
        } else {
            NewPasswordActivity newPasswordActivity2 = this.activity;
            String string = newPasswordActivity2.getResources().getString(R.string.app_name);
            String string2 = this.activity.getResources().getString(R.string.please_enter_valid_email_id);
            Objects.requireNonNull(newPasswordActivity2);
            AlertDialog.Builder builder = new AlertDialog.Builder(newPasswordActivity2);
            builder.setTitle(string);
            builder.setMessage(string2);
            // The OK button only closes the dialog, leaving the typed text in place to correct.
            builder.setPositiveButton(newPasswordActivity2.getResources().getString(R.string.dialog_ok), new NewPasswordDismissListener(newPasswordActivity2));
            builder.create().show();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}

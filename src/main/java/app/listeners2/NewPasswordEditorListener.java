package app.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.activities.NewPasswordActivity;

import java.util.Objects;

import soltator.web.app.R;

public class NewPasswordEditorListener implements TextView.OnEditorActionListener {
    public final NewPasswordActivity activity;

    public NewPasswordEditorListener(NewPasswordActivity newPasswordActivity) {
        this.activity = newPasswordActivity;
    }

    /**
     * Submits when the trimmed email is valid. Otherwise it shows an alert titled with the app
     * name, asking for a valid email.
     */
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
            androidx.appcompat.app.e_2.a_2 builder = new androidx.appcompat.app.e_2.a_2(newPasswordActivity2);
            androidx.appcompat.app.e_2.b_2 params = builder.a;
            params.e = string;
            params.g = string2;
            // The OK button only dismisses the alert, through NewPasswordDismissListener.
            builder.i(newPasswordActivity2.getResources().getString(R.string.dialog_ok), new NewPasswordDismissListener(newPasswordActivity2));
            builder.a().show();
        }
        // Returning false in both branches leaves the action unconsumed.
        return false;
    }
}

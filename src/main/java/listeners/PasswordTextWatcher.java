/*
 * Watches the sign-up screen's password field: after each edit it sets the field's text colour
 * back to black, and the other two callbacks do nothing.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.soltator.activities.CreateNewAccountActivity;

/**
 * A changed password drops the ruby text the last refused try left.
 */
public class PasswordTextWatcher implements TextWatcher {
    public final CreateNewAccountActivity activity;

    public PasswordTextWatcher(CreateNewAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Unlike the email watcher, this leaves the error text under the fields as it is and
        // resets only the colour.
        activity.passwordLayout.getEditText().setTextColor(ContextCompat.getColor(activity, android.R.color.black));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

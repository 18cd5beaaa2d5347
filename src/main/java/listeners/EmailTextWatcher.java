package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soltator.activities.CreateNewAccountActivity;

/**
 * A changed email clears the sign-up screen's marks of the last try: the error under the field
 * and the ruby text.
 */
public class EmailTextWatcher implements TextWatcher {
    public final CreateNewAccountActivity activity;

    public EmailTextWatcher(CreateNewAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.errorText.setVisibility(View.GONE);
        activity.emailLayout.getEditText().setTextColor(ContextCompat.getColor(activity, android.R.color.black));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

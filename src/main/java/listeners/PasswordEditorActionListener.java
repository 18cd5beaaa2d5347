package listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.activities.CreateNewAccountActivity;

/**
 * The keyboard's action on the password field submits the sign-up, as Next does.
 */
public class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final CreateNewAccountActivity activity;

    public PasswordEditorActionListener(CreateNewAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        activity.submitEmailSignUp();
        return true;
    }
}

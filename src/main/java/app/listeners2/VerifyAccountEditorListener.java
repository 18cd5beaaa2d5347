/*
 * Sends every editor action on the verify-account screen straight to the activity's verify(). The
 * action id and key event are not checked.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.activities.VerifyAccountActivity;

public class VerifyAccountEditorListener implements TextView.OnEditorActionListener {
    public final VerifyAccountActivity activity;

    public VerifyAccountEditorListener(VerifyAccountActivity verifyAccountActivity) {
        this.activity = verifyAccountActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        VerifyAccountActivity verifyAccountActivity = this.activity;
        verifyAccountActivity.verify();
        // Returning false leaves the event unconsumed for the editor's default handling.
        return false;
    }
}

/*
 * Checks the change-password screen's Done item and its two password fields under Robolectric,
 * with a session signed in against ServerRule's server. Done stays disabled until both fields hold
 * text. A mismatch shows a failure text and keeps the flipper on its first child. Matching entries
 * switch the flipper to the second child and send the new password to the server. Once it lands
 * the screen finishes, and the new password then signs in.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soltator.activities.ChangePasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void matchingPasswordsReachTheServerAndAMismatchIsTold() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        Intent intent = SettingsTest.openRow("change_password");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        // Both fields start empty, so Done is disabled; filling only the first one keeps it
        // disabled.
        assertFalse(activity.doneMenuItem.isEnabled());

        activity.passwordField.setText("grape-juice-2");
        assertFalse(activity.doneMenuItem.isEnabled());
        activity.repeatPasswordField.setText("grape-juice-3");
        assertTrue(activity.doneMenuItem.isEnabled());
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // Idling the main looper lets queued work write the mismatch text before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The passwords do not match", activity.failureText.getText().toString());
        assertEquals(0, activity.viewFlipper.getDisplayedChild());

        // The clear button empties the repeat field, so Done becomes disabled again until it is
        // refilled.
        activity.repeatClearButton.performClick();
        assertFalse(activity.doneMenuItem.isEnabled());
        activity.repeatPasswordField.setText("grape-juice-2");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertEquals(1, activity.viewFlipper.getDisplayedChild());
        ServerRule.networkValidated();
        ServerRule.waitFor(() -> "grape-juice-2".equals(rule.server.find("users", "email", "anna@example.com").get("password").getAsString()));
        // The sticky result closes the screen once the saved credentials are updated.
        ServerRule.waitFor(() -> {
            // Each poll idles the main looper so that queued work can run before isFinishing is
            // read; without it the finish could never be observed.
            shadowOf(Looper.getMainLooper()).idle();
            return activity.isFinishing();
        });
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-2").isSuccessful());
    }
}

/*
 * Drives the change-email screen under Robolectric against the server that ServerRule provides.
 * The test signs in and opens the screen through the settings row, then checks that the field is
 * prefilled with the signed-in address. The submit helper types an address, taps Done and reads
 * back the message of whichever dialog is showing. Blank and malformed input each raise their own
 * dialog. A valid address is written to the shared preferences at once and later appears on the
 * server for user 1.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.CoreApplication;
import com.soltator.activities.ChangeEmailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ChangeEmailTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Returns the message only while the latest dialog is still showing and null otherwise, so a
     * dismissed dialog from an earlier submit never counts; callers dismiss each error dialog
     * before the next submit.
     */
    static String submit(ChangeEmailActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.edtUserEmail)).setText(email);
        shadowOf(activity).clickMenuItem(R.id.action_done);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void newEmailReachesTheServerAndMistakesAreTold() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        Intent intent = SettingsTest.openRow("prefs_email");
        ChangeEmailActivity activity = Robolectric.buildActivity(ChangeEmailActivity.class, intent).setup().get();
        assertEquals("anna@example.com", ((EditText) activity.findViewById(R.id.edtUserEmail)).getText().toString());

        // Input of only spaces counts as a missing address, not a malformed one, so it gets the
        // specify message rather than the valid-address one.
        assertEquals("You must specify an email address", submit(activity, "  "));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("Please enter a valid email address", submit(activity, "anna.example.com"));
        ShadowDialog.getLatestDialog().dismiss();

        // The preference changes at once but the server write comes later, so the test calls
        // networkValidated and then polls until the users table holds the new address.
        submit(activity, "anna.new@example.com");
        assertEquals("anna.new@example.com", CoreApplication.settings.getSharedPreferences().getString("prefs_email", null));
        ServerRule.networkValidated();
        ServerRule.waitFor(() -> rule.server.find("users", "email", "anna.new@example.com") != null);
        assertEquals(1, rule.server.find("users", "email", "anna.new@example.com").get("id").getAsLong());
    }
}

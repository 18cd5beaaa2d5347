/*
 * Follows account deletion from the settings screen. The test signs in against the local server,
 * opens the delete screen from its preference, first cancels the confirmation dialog, then
 * confirms it on a new screen. Confirming must remove the user on the server, mark the deletion in
 * preferences, drop the saved session both in memory and on disk, and open the registration
 * screen.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.Preference;

import com.soltator.CoreApplication;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.settings.SettingsActivity;
import com.soltator.settings.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void deletingTheAccountRemovesItOnTheServerAndOpensTheWayIn() throws Exception {
        // Signs in through the API first, so the session started and saved next belongs to an
        // account the server knows.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        SessionManager.save();
        SettingsActivity settings = SettingsTest.openSettings();
        // The settings screen hosts the settings fragment as its first fragment.
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0);
        ((Preference) fragment.findPreference("delete_account")).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeleteAccountActivity.class.getName(), next.getComponent().getClassName());

        // Cancelling keeps the account and closes the screen.
        DeleteAccountActivity cancelled = Robolectric.buildActivity(DeleteAccountActivity.class, next).setup().get();
        cancelled.dialog.cancel();
        // The dialog's callbacks are posted to the main looper; idling runs them before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        // Cancelling leaves the server account in place.
        assertNotNull(rule.server.find("users", "email", "anna@example.com"));

        // A fresh delete screen from the same intent, since the first one has finished.
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class, next).setup().get();
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The server call and the navigation after it are asynchronous, so each is polled
        // separately; the next screen is started from the application, not from the finished
        // delete screen.
        ServerRule.waitFor(() -> rule.server.find("users", "email", "anna@example.com") == null);
        ServerRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(CoreApplication.instance.getPreferences().getBoolean("account_deleted", false));
        assertNull(SessionManager.oauth);
        // The session is gone both in memory and in the stored preferences.
        assertFalse(CoreApplication.instance.getPreferences().contains("session_oauth"));
        Intent wayIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.soltator.activities.WhyNotRegisterActivity", wayIn.getComponent().getClassName());
    }
}

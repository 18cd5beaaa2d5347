package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import com.soltator.activities.ChangeEmailActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.MainActivity;
import com.soltator.settings.SettingsActivity;
import com.soltator.settings.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Settings as a user opens them: the main screen's menu. */
    static SettingsActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // getNextStartedActivity takes the intent off Robolectric's queue, so each later call sees
        // only what was started after it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
    }

    /** The screen a settings row opens, as a user taps it after opening settings from the main screen. */
    static Intent openRow(String key) {
        SettingsActivity settings = openSettings();
        ((SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0)).findPreference(key).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void signedInUsersRolesAreShown() throws Exception {
        // Here the session comes from the full sign-in flow, and the roles summary shown for this
        // account is the text user.
        ServerRule.signIn("anna@example.com", "grape-juice-1");
        SettingsFragment fragment = (SettingsFragment) openSettings().getSupportFragmentManager().getFragments().get(0);
        assertEquals("user", fragment.findPreference("user_roles").getSummary().toString());
    }

    @Test
    public void settingsShowTheServersNotificationsAndOpenChangeEmail() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        // Logs in straight through the REST client and starts the session without any screens, so
        // settings open already signed in.
        new SessionManager().startSession();
        SettingsActivity activity = openSettings();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);

        PreferenceCategory notifications = fragment.notificationsCategory;
        // The notification rows arrive from the server on another thread, so the test waits until
        // the category holds three of them.
        ServerRule.waitFor(() -> notifications.getPreferenceCount() == 3);
        // The third row is the offers switch, which starts unchecked for this account.
        SwitchPreferenceCompat offers = (SwitchPreferenceCompat) notifications.getPreference(2);
        assertEquals("Offers and deals", offers.getTitle().toString());
        assertFalse(offers.isChecked());

        Preference email = fragment.findPreference("prefs_email");
        assertEquals("anna@example.com", email.getSummary().toString());
        email.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeEmailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("anna@example.com", next.getStringExtra("email"));

        fragment.findPreference("change_password").performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        // The change-password screen gets the same address under the key user email, not email.
        assertEquals("anna@example.com", next.getStringExtra("user email"));

        fragment.findPreference("help").performClick();
        // Help starts its page later than the other rows, so the test waits for it by peeking,
        // which leaves the intent queued for the next line.
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("https://help-center.example/support", shadowOf(activity).getNextStartedActivity().getDataString());

        fragment.findPreference("terms_of_use").performClick();
        // The terms page carries the client's country code as a query parameter.
        assertEquals("https://www.wineapp.example/terms?country=" + ApiClient.getCountryCode(), shadowOf(activity).getNextStartedActivity().getDataString());

        fragment.findPreference("terms_of_sale").performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.winestore.example/terms-of-sale?country=" + ApiClient.getCountryCode(), page.getDataString());
    }
}

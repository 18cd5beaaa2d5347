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

    @Test
    public void settingsShowTheServersNotificationsAndOpenChangeEmail() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        new SessionManager().startSession();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);

        PreferenceCategory notifications = fragment.notificationsCategory;
        ServerRule.waitFor(() -> notifications.getPreferenceCount() == 3);
        SwitchPreferenceCompat offers = (SwitchPreferenceCompat) notifications.getPreference(2);
        assertEquals("Offers and deals", offers.getTitle().toString());
        assertFalse(offers.isChecked());

        Preference email = fragment.findPreference("prefs_email");
        assertEquals("anna@example.com", email.getSummary().toString());
        email.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeEmailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("anna@example.com", next.getStringExtra("email"));

        fragment.findPreference("terms_of_use").performClick();
        assertEquals("https://www.wineapp.example/terms?country=" + ApiClient.getCountryCode(), shadowOf(activity).getNextStartedActivity().getDataString());

        fragment.findPreference("terms_of_sale").performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.winestore.example/terms-of-sale?country=" + ApiClient.getCountryCode(), page.getDataString());
    }
}

/*
 * Checks that removing the profile photo in settings clears it both locally and on the server. It
 * gives the test user an image on the server, logs in, stores the logo preference, and taps the
 * remove button in the settings list. It then expects the preference to be gone and polls until
 * the server user has no image.
 */
package soltator.web.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.settings.LogoPreference;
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
public class RemovePhotoTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void removingTheProfilePhotoInSettingsDeletesItOnTheServer() throws Exception {
        JsonObject image = new JsonObject();
        image.addProperty("location", "anna.png");
        rule.server.find("users", "email", "anna@example.com").add("image", image);
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        CoreApplication.instance.getPreferences().edit().putString("pref_key_logo", "anna.png").apply();

        SettingsActivity activity = SettingsTest.openSettings();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.getListView();
        // The preference list is measured and laid out so its rows, including the remove button,
        // exist to be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View remove = list.findViewById(R.id.remove_logo);
        remove.performClick();

        assertFalse(CoreApplication.instance.getPreferences().contains("pref_key_logo"));
        LogoPreference logo = fragment.findPreference("pref_key_logo");
        // The logo view still holds a drawable after the removal, even though the preference key
        // is gone.
        assertTrue(logo.logoView.getDrawable() != null);
        ServerRule.networkValidated();
        ServerRule.waitFor(() -> !rule.server.find("users", "email", "anna@example.com").has("image"));
        // Once the wait has passed, the image property must be fully absent from the server's user
        // row.
        assertNull(rule.server.find("users", "email", "anna@example.com").get("image"));
    }
}

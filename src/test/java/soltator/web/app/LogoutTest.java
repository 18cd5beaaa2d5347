/*
 * Drives a full logout against the ServerRule test server. The setup signs in, saves the session
 * token, sets two preferences and caches a cart. The test then clicks the settings log_out
 * preference and checks several results: the screen that follows, the logout request, which local
 * state is cleared and which is kept, and that the old token is refused.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.settings.SettingsActivity;
import com.soltator.settings.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import app.navigation.CartStore;
import com.soltator.restmanager.jsonModels.OAuth;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void logOutEndsTheSessionOnTheServerClearsTheAppAndOpensTheWayIn() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        SessionManager.save();
        // The token and user id are kept before logout so the old token can be tried against the
        // server at the end.
        OAuth token = SessionManager.oauth;
        long userId = CoreApplication.getUserId();
        SharedPreferences preferences = CoreApplication.instance.getPreferences();
        // push_token is expected to survive the logout while seen_intro is expected to go, so one
        // write sets up both checks.
        preferences.edit().putString("push_token", "push-1").putBoolean("seen_intro", true).apply();
        CartBackend cart = new CartBackend();
        cart.id = 7;
        CartStore.carts.put(cart.id, cart);

        SettingsActivity settings = SettingsTest.openSettings();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().getFragments().get(0);
        ((Preference) fragment.findPreference("log_out")).performClick();

        // Logout completes asynchronously; the next started activity marks its end.
        ServerRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wayIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.soltator.activities.WhyNotRegisterActivity", wayIn.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The server's request log doubles as the failure message, showing what was received if
        // the logout call is missing.
        assertTrue(rule.server.received.toString(), rule.server.received.toString().contains("POST /api/logout"));
        assertNull(SessionManager.oauth);
        assertTrue(CartStore.carts.isEmpty());
        assertFalse(preferences.contains("seen_intro"));
        assertFalse(preferences.contains("session_oauth"));
        assertEquals("push-1", preferences.getString("push_token", null));

        // The old token is no longer taken by the server.
        SessionManager.oauth = token;
        // Putting the saved token back makes this request carry it, so an unsuccessful response
        // shows it was revoked.
        assertFalse(ApiClient.getInstance().getService().getUserNotificationsSettings(userId).execute().isSuccessful());
    }
}

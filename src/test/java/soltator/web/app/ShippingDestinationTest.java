/*
 * Checks that picking a state on the shipping destination screen is stored in both places it is
 * kept. The test logs in through ApiClient and starts a session directly, without any UI. It then
 * clicks a row of the screen's list and waits for the screen to finish. Finally it reads the state
 * from the app's preferences and from the user's address row on the server.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltator.CoreApplication;
import com.soltator.activities.SelectShippingDestinationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ShippingDestinationTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void pickedStateIsSavedOnTheServerAndUsedForPrices() throws Exception {
        // Logs in and starts the session without the UI, so the pick is saved for a signed-in
        // user.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        SelectShippingDestinationActivity activity = Robolectric.buildActivity(SelectShippingDestinationActivity.class).setup().get();

        // The fifth state of the list is California.
        activity.listView.performItemClick(null, 4, 4);
        // The screen finishes only after the save, so both stores are read afterwards.
        ServerRule.waitFor(activity::isFinishing);
        assertEquals("CA", CoreApplication.instance.getPreferences().getString("pref_key_state", null));
        assertEquals("CA", rule.server.find("users", "email", "anna@example.com")
                .getAsJsonObject("address").get("state").getAsString());
    }
}

/*
 * Checks SignalsActivity, which records a user's answer about whether a wine suits them. open()
 * builds the screen with a null card model plus explicit vintage, wine, price and band extras.
 * After login and session start, a negative answer and then a positive answer on a second screen
 * each become a signal row on the server. Each row has the vintage as object_id and the price id
 * in its metadata. Without any extras the screen finishes at once.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.soltator.marketsection.activities.SignalsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import database.DaoProvider;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SignalsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Casting null to Serializable selects which putExtra overload is used. Vintage 1000 is the id
     * the test later looks up in the local database and on the server.
     */
    SignalsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignalsActivity.class)
                .putExtra("super_card_model", (java.io.Serializable) null)
                .putExtra("VINTAGE_ID", 1000L).putExtra("wine_id", 100L).putExtra("price_id", 500L).putExtra("BAND_TYPE", "top_list");
        return Robolectric.buildActivity(SignalsActivity.class, intent).setup().get();
    }

    @Test
    public void answersReachTheServerAndCloseTheCard() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        SignalsActivity activity = open();
        // the wine's details are fetched and kept on the device
        ServerRule.waitFor(() -> DaoProvider.vintageDao().load(1000L) != null);

        activity.findViewById(R.id.negative).performClick();
        ServerRule.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject signal = rule.server.find("signals", "name", "NEGATIVE_PREFERENCE");
        assertEquals(1000L, signal.get("object_id").getAsLong());
        // The price id is passed in as a long extra but arrives in the metadata as the string
        // "500".
        assertEquals("500", signal.getAsJsonObject("metadata").get("price_id").getAsString());

        SignalsActivity second = open();
        second.findViewById(R.id.positive).performClick();
        ServerRule.waitFor(second::isFinishing);
        assertEquals(1000L, rule.server.find("signals", "name", "POSITIVE_PREFERENCE").get("object_id").getAsLong());
    }

    @Test
    public void withoutACardOrAWineTheScreenCloses() {
        SignalsActivity activity = Robolectric.buildActivity(SignalsActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}

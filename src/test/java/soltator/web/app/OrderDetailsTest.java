/*
 * Signs in, starts a session and opens the order details screen for a purchase id, against the
 * test server rule. It checks the item rows and the order status for order "800". It checks that
 * the screen requests vintage 1000 a second time after the order's sync. It checks that an id the
 * server does not know makes the screen finish.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void detailsShowTheOrdersWinesAndMerchant() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // The purchase id is passed as the string "800", not as a number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailsActivity.class).putExtra("purchase_id", "800");
        OrderHistoryDetailsActivity activity = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, intent).setup().get();
        // The adapter is set only after the order has loaded, so rows are read after this wait.
        ServerRule.waitFor(() -> activity.adapter != null);
        RecyclerView items = activity.itemsRecyclerView;
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives the list 1000×2000, so its
        // rows exist as children. Row 0 is the summary, row 1 the wine and row 2 the merchant.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        // summary, one wine, merchant (no shipping address)
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("Hillside Cabernet Sauvignon 2018", ((TextView) items.getChildAt(1)).getText().toString());
        assertEquals("Corner Wine Shop", ((TextView) items.getChildAt(2)).getText().toString());
        assertEquals("New", ((TextView) activity.findViewById(R.id.order_status)).getText().toString());
    }

    /** Once the order's sync has kept it, the open details draw it again and load its wines anew. */
    @Test
    public void theSyncedOrderHasItsDetailsLoadItsWinesAgain() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailsActivity.class).putExtra("purchase_id", "800");
        try (org.robolectric.android.controller.ActivityController<OrderHistoryDetailsActivity> details = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, intent).setup()) {
            ServerRule.waitFor(() -> {
                // The request count is read while holding the server object's monitor. At least
                // two GETs of vintage 1000 mean the wines were loaded again after the sync.
                synchronized (rule.server) {
                    return java.util.Collections.frequency(rule.server.received, "GET /api/vintages/1000") >= 2;
                }
            });
            // After the redraw, the status still reads "New".
            assertEquals("New", ((TextView) details.get().findViewById(R.id.order_status)).getText().toString());
        }
    }

    @Test
    public void anUnknownOrderClosesTheScreen() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailsActivity.class).putExtra("purchase_id", "999");
        OrderHistoryDetailsActivity activity = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, intent).setup().get();
        // Passing isFinishing as a method reference makes the test wait until the activity is
        // finishing.
        ServerRule.waitFor(activity::isFinishing);
    }
}

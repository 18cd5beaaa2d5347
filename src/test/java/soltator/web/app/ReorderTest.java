/*
 * Drives the order-details screen against the local server from ServerRule and checks what its
 * reorder button does. Each test signs in through ApiClient and starts a SessionManager session
 * before the screen is built. It then waits for the screen's adapter to exist before clicking
 * reorder. The first test follows a stocked order into the cart screen and reads the server's cart
 * table. The second adds an order whose only item has no stock and expects a dialog and no cart
 * request.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ReorderTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void reorderPutsTheOrdersWinesInTheCartAndOpensIt() throws Exception {
        // The login has to succeed before the session starts, and the purchase id goes to the
        // screen as a string extra, not a long.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailsActivity.class).putExtra("purchase_id", "800");
        OrderHistoryDetailsActivity activity = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, intent).setup().get();
        // Waiting for a non-null adapter keeps the click from landing before the order is shown.
        ServerRule.waitFor(() -> activity.adapter != null);

        // the reorder runs on the event bus's background thread, which starts the cart screen
        activity.findViewById(R.id.order_reorder).performClick();
        // A one-slot array lets the wait's lambda keep the intent it finds, since a lambda cannot
        // assign a local variable; peeking leaves the intent queued.
        Intent[] next = new Intent[1];
        ServerRule.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null);
        assertEquals(ShoppingCartActivity.class.getName(), next[0].getComponent().getClassName());
        // The cart id comes as a long extra; 0 is the default when the extra is missing, so a
        // missing id fails the check.
        assertEquals(700L, next[0].getLongExtra("ARG_SHOPPING_CART_ID", 0));
        int bottles = 0;
        // Scans every item of the server's cart 700 and keeps the quantity of the last item whose
        // price_id is 500; with no such item, bottles stays 0 and the check fails.
        for (JsonElement item : rule.server.find("carts", "id", "700").getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("price_id").getAsLong() == 500) {
                bottles = item.getAsJsonObject().get("quantity").getAsInt();
            }
        }
        assertEquals(4, bottles);
    }

    /** An order none of whose wines can be had any more: the reorder says so and adds nothing. */
    @Test
    public void reorderOfAnOrderWithNoWineInStockTellsSo() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // The order is written straight into the server's purchase_orders table as id 802, with a
        // single item for vintage 1002.
        rule.add("purchase_orders", "{\"id\": 802, \"user_id\": 1, \"status\": \"Delivered\", \"merchant\": {\"id\": 50, \"name\": \"Corner Wine Shop\"},"
                + " \"items\": [{\"vintage_id\": 1002, \"quantity\": 1, \"vintage\": {\"id\": 1002}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailsActivity.class).putExtra("purchase_id", "802");
        // Try-with-resources closes the controller, ending the screen's lifecycle before the
        // server's request log is read.
        try (org.robolectric.android.controller.ActivityController<OrderHistoryDetailsActivity> details = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, intent).setup()) {
            OrderHistoryDetailsActivity activity = details.get();
            ServerRule.waitFor(() -> activity.adapter != null);

            activity.findViewById(R.id.order_reorder).performClick();
            // The dialog is polled for by its fragment tag; requireDialog then gives the Dialog
            // whose message view is read.
            ServerRule.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("NotNew") != null);
            android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NotNew")).requireDialog();
            assertEquals(activity.getString(R.string.purchase_order_reorder_no_inventory), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
        // A request log with no cart POST shows that nothing was put in a cart.
        assertFalse(rule.server.received.toString().contains("POST /api/carts"));
    }
}

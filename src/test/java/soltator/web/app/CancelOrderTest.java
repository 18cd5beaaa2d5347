/*
 * A Robolectric test cancels orders from the order details screen against the rule's server. Order
 * 800 is cancelled through the confirm dialog, and both the screen and the server row change.
 * Shipped order 801 hides its cancel button, and a direct call to onCancelOrder still leaves it
 * unchanged. open builds the screen for a purchase id and waits for its adapter, the sign that the
 * order has loaded.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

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
public class CancelOrderTest {

    @Rule
    public ServerRule rule = new ServerRule();

    OrderHistoryDetailsActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailsActivity.class).putExtra("purchase_id", id);
        OrderHistoryDetailsActivity activity = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> activity.adapter != null);
        return activity;
    }

    @Test
    public void aNewOrderIsCancelledOnTheServerAndAShippedOneIsNot() throws Exception {
        // Login and session come before any screen is built, so every screen here runs signed in.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        OrderHistoryDetailsActivity activity = open("800");
        activity.findViewById(R.id.order_cancel).performClick();
        // Runs the pending fragment transaction now, so the CancelOrder dialog can be found by its
        // tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CancelOrder")).getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> "Cancelled".equals(((TextView) activity.findViewById(R.id.order_status)).getText().toString()));
        assertEquals("Cancelled", rule.server.find("purchase_orders", "id", "800").get("status").getAsString());
        // Along with the status, the server row gets cancellation_type_id 7.
        assertEquals(7, rule.server.find("purchase_orders", "id", "800").get("cancellation_type_id").getAsInt());
        assertEquals(View.GONE, activity.findViewById(R.id.order_cancel).getVisibility());

        OrderHistoryDetailsActivity shipped = open("801");
        assertEquals(View.GONE, shipped.findViewById(R.id.order_cancel).getVisibility());
        // Called directly because the button is hidden; the screen answers with the NotNew
        // fragment, and the server row stays Shipped.
        shipped.onCancelOrder("801");
        ServerRule.waitFor(() -> shipped.getSupportFragmentManager().findFragmentByTag("NotNew") != null);
        assertEquals("Shipped", rule.server.find("purchase_orders", "id", "801").get("status").getAsString());
    }
}

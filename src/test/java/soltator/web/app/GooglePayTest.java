/*
 * Checks the Google Pay paths of the order summary screen and the add-to-cart sheet for cart 700
 * against the ServerRule server. Without a payment token, paying shows PaymentsClient.NOT_PAID and
 * sends no order. With a token the test sets itself, submitPayment places an order only when the
 * order's seen_total matches the cart's total_amount. An address format priced by zip code first
 * PUTs the new zip to the cart, then POSTs the order.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.wallet.PaymentsClient;
import android.view.View;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.fragments.AddToCartBottomSheetFragment;
import com.soltator.checkout.activities.OrderSummaryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void payingEndsNotPaidAndPlacesNoOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("cart_id", 700L);
        OrderSummaryActivity activity = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        // The cart must be loaded before the button is used or the totals are read.
        ServerRule.waitFor(() -> activity.cart != null);

        activity.findViewById(R.id.google_pay).performClick();
        TextView status = activity.findViewById(R.id.payment_status);
        assertEquals(PaymentsClient.NOT_PAID, status.getText().toString());
        assertEquals(TextView.VISIBLE, status.getVisibility());
        // The received request log, as one string, must hold no purchase_orders call.
        assertFalse(rule.server.received.toString().contains("purchase_orders"));
    }

    @Test
    public void paidOrderNeedsTheTotalTheBuyerSaw() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("cart_id", 700L);
        OrderSummaryActivity activity = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> activity.cart != null);
        TextView status = activity.findViewById(R.id.payment_status);
        // A payment token as Google Pay would give one; the stand-in never does.
        activity.paymentToken = "test-token";

        // A seen total the test expects to differ from the cart's total, so the server answers
        // with the changed-total error.
        activity.purchaseOrder.seen_total = 100.0;
        BaseGooglePayActivity.submitPayment(activity, 700L, activity.purchaseOrder);
        ServerRule.waitFor(() -> activity.errorDialog != null && activity.errorDialog.isShowing());
        assertEquals("The cart total has changed", org.robolectric.Shadows.shadowOf(activity.errorDialog).getMessage().toString());
        // Dismissed before the second submission, whose success is read from the status text.
        activity.errorDialog.dismiss();

        // Copying the loaded cart's total makes the seen total match, so the order goes through.
        activity.purchaseOrder.seen_total = activity.cart.total_amount;
        BaseGooglePayActivity.submitPayment(activity, 700L, activity.purchaseOrder);
        ServerRule.waitFor(() -> status.getText().toString().startsWith("Order placed"));
        // The new order row starts with status "New".
        assertEquals("New", rule.server.table("purchase_orders").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void paymentPricesTheCartForTheShippingZipBeforeTheOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("cart_id", 700L);
        OrderSummaryActivity activity = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> activity.cart != null);
        TextView status = activity.findViewById(R.id.payment_status);
        // As after a payment: a token, an order shipping to a zip code the cart was not priced for.
        activity.paymentToken = "test-token";
        // Builds an order shipping to zip 10001 and a format whose ship_to prices by zip code.
        activity.purchaseOrder.shipping = new com.soltator.jsonModels.Shipping();
        activity.purchaseOrder.shipping.address = new com.soltator.databasemanager.othermodels.Address();
        activity.purchaseOrder.shipping.address.zip = "10001";
        com.soltator.jsonModels.address.AddressFormat format = new com.soltator.jsonModels.address.AddressFormat();
        format.ship_to = new com.soltator.jsonModels.ShipTo();
        format.ship_to.by_zip_code = true;

        // Called directly with the format, as after a payment, instead of going through the
        // payment sheet.
        new app.listeners2.GooglePayAddressCallback(activity, 700L).onAddressFormat(format);
        ServerRule.waitFor(() -> status.getText().toString().startsWith("Order placed"));
        assertEquals("10001", activity.cart.shipping_zip);
        String calls = rule.server.received.toString();
        // Each [^,]* stays within one entry of the log's comma-separated toString. The match
        // therefore needs a PUT to carts/700 somewhere before a POST to purchase_orders.
        assertTrue(calls, calls.matches(".*PUT [^,]*carts/700.*POST [^,]*purchase_orders.*"));
    }

    @Test
    public void addToCartSheetOffersGooglePayThatEndsNotPaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuantityPickerBottomSheetActivity.class).putExtra("vintage_id", 1000L);
        QuantityPickerBottomSheetActivity activity = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, intent).setup().get();
        // The sheet is looked up by its "addToCart" tag.
        AddToCartBottomSheetFragment sheet = (AddToCartBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("addToCart");
        // Waits until the sheet shows the Google Pay button.
        ServerRule.waitFor(() -> sheet.binding.googlePay.getVisibility() == View.VISIBLE);

        sheet.binding.googlePay.performClick();
        ServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(PaymentsClient.NOT_PAID, ShadowToast.getTextOfLatestToast());
        // Ending not paid must also leave out any carts/items request.
        assertFalse(rule.server.received.toString().contains("carts/items"));
    }
}

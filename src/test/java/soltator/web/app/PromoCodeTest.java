/*
 * Exercises promo codes on the order summary for cart 700. The @Before method opens
 * OrderSummaryActivity and waits until the total shows "USD 108.50". The apply helper presses the
 * add button, types the code and presses apply. Each test then compares the shown total, the
 * server's cart row and the requests recorded in rule.server.received.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.checkout.activities.OrderSummaryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * JUnit 4 creates a fresh instance for every test method, so each test gets its own activity
     * and total view from openSummary.
     */
    OrderSummaryActivity activity;
    TextView total;

    @Before
    public void openSummary() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("cart_id", 700L);
        activity = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        total = activity.findViewById(R.id.order_total);
        // The total is filled from the server after setup, so empty text means the summary has not
        // loaded yet.
        ServerRule.waitFor(() -> total.getText().length() > 0);
        assertEquals("USD 108.50", total.getText().toString());
    }

    /**
     * apply("") is used to check that an empty code sends nothing to the server.
     */
    void apply(String code) {
        activity.findViewById(R.id.add_promo_code).performClick();
        ((EditText) activity.findViewById(R.id.promo_code)).setText(code);
        activity.findViewById(R.id.apply_promo_code).performClick();
    }

    @Test
    public void validCodeLowersTheServerTotal() throws Exception {
        apply("WELCOME10");
        ServerRule.waitFor(() -> !"USD 108.50".equals(total.getText().toString()));
        // WELCOME10 takes 10.85 off 108.50, giving 97.65. The server's cart must hold the same
        // total, and the remove control must be visible.
        assertEquals("USD 97.65", total.getText().toString());
        assertEquals(97.65, rule.server.find("carts", "id", "700").get("total_amount").getAsDouble(), 0.001);
        assertEquals(TextView.VISIBLE, activity.findViewById(R.id.remove_coupon_code).getVisibility());

        activity.findViewById(R.id.remove_coupon_code).performClick();
        ServerRule.waitFor(() -> "USD 108.50".equals(total.getText().toString()));
    }

    /** The server no longer has the cart (404, no body) when the coupon is removed. */
    @Test
    public void removingTheCouponOfACartGoneFromTheServerLeavesTheSummaryOpen() throws Exception {
        apply("WELCOME10");
        ServerRule.waitFor(() -> "USD 97.65".equals(total.getText().toString()));
        rule.server.table("carts").remove(rule.server.find("carts", "id", "700"));

        activity.findViewById(R.id.remove_coupon_code).performClick();
        // Two PUTs on cart 700 are expected: one applies the code and one removes it. The second
        // finds no cart, and once the progress bar hides, the summary must still be open and still
        // show the discounted total.
        ServerRule.waitFor(() -> Collections.frequency(rule.server.received, "PUT /api/carts/700") == 2
                && activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
        assertEquals("USD 97.65", total.getText().toString());
    }

    /** A cart shipping Express (24.00): the discount line names the coupon's own amount. */
    @Test
    public void discountLineShowsTheCouponsAmountBesideTheDelivery() throws Exception {
        rule.server.find("carts", "id", "700").addProperty("carrier_service_system_id", "express");
        apply("WELCOME10");
        // With express delivery adding 24.00, the total becomes 108.50 + 24.00 - 10.85 = 121.65,
        // while the discount line still shows only 10.85.
        ServerRule.waitFor(() -> "USD 121.65".equals(total.getText().toString()));
        assertEquals("WELCOME10 -USD 10.85", ((TextView) activity.findViewById(R.id.order_discount)).getText().toString());
    }

    @Test
    public void unknownCodeShowsServerMessageAndEmptyCodeAsksNothing() throws Exception {
        apply("");
        // received is searched for any PUT, so an empty code must not reach the server at all.
        assertFalse(rule.server.received.toString().contains("PUT"));

        apply("NOSUCHCODE");
        ServerRule.waitFor(() -> activity.messageDialog != null && activity.messageDialog.isShowing());
        TextView message = activity.messageDialog.findViewById(android.R.id.message);
        assertEquals("This promo code is not valid", message.getText().toString());
        // The rejected code must leave the server's cart total at 108.50.
        assertEquals(108.5, rule.server.find("carts", "id", "700").get("total_amount").getAsDouble(), 0.001);
    }
}

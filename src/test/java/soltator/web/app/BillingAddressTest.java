/*
 * Robolectric test of checkout's billing step for cart 700. The Next button is held back first by
 * empty card fields, then by malformed ones, then by a zip code the server's address check
 * rejects. A valid card with a known zip finally closes the screen with RESULT_OK.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingAddressTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Replaces the whole text of the field with this id, so a later call overwrites an earlier
     * one.
     */
    void type(BillingAddressActivity billing, int id, String text) {
        ((TextView) billing.findViewById(id)).setText(text);
    }

    @Test
    public void cardFieldsAndTheServersZipCheckGateTheBillingStep() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("cart_id", 700L);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        summary.findViewById(R.id.billing_address).performClick();
        // The billing screen is built from the intent the summary started, so it gets the same
        // extras the app passes.
        Intent next = shadowOf(summary).getNextStartedActivity();
        BillingAddressActivity billing = Robolectric.buildActivity(BillingAddressActivity.class, next).setup().get();
        // The address form's format arrives asynchronously; Next is pressed only after it is
        // there.
        ServerRule.waitFor(() -> billing.addressForm.addressFormat != null);

        // Pressing Next with nothing typed marks each of the three card fields Required.
        billing.findViewById(R.id.billing_next).performClick();
        assertEquals("Required", billing.binding.cardNumberLayout.getError().toString());
        assertEquals("Required", billing.binding.expiryDateLayout.getError().toString());
        assertEquals("Required", billing.binding.cvcLayout.getError().toString());

        // Each value is wrong in its own way. The card number differs from the accepted one below
        // only in its last digit, month 13 does not exist, and the CVC has two digits.
        type(billing, R.id.card_number, "4242 4242 4242 4241");
        type(billing, R.id.expiry_date, "13/40");
        type(billing, R.id.cvc, "12");
        billing.findViewById(R.id.billing_next).performClick();
        assertEquals("Invalid", billing.binding.cardNumberLayout.getError().toString());
        assertEquals("Invalid", billing.binding.expiryDateLayout.getError().toString());
        assertEquals("Invalid", billing.binding.cvcLayout.getError().toString());
        assertFalse(billing.isFinishing());

        type(billing, R.id.card_number, "4242 4242 4242 4242");
        type(billing, R.id.expiry_date, "12/40");
        type(billing, R.id.cvc, "123");
        type(billing, R.id.street, "1 Vine St");
        type(billing, R.id.city, "San Francisco");
        // The card fields now pass, so zip 99999 reaches the server's zip check. Its refusal is
        // shown as an address error while the screen stays open.
        type(billing, R.id.zip, "99999");
        billing.findViewById(R.id.billing_next).performClick();
        ServerRule.waitFor(() -> billing.findViewById(R.id.address_error).getVisibility() == View.VISIBLE);
        assertEquals("We could not find this zip code", ((TextView) billing.findViewById(R.id.address_error)).getText().toString());
        assertFalse(billing.isFinishing());

        type(billing, R.id.zip, "94110");
        billing.findViewById(R.id.billing_next).performClick();
        // With zip 94110 the check passes and the screen finishes. The server's request log must
        // also show an address_validations call.
        ServerRule.waitFor(billing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(billing).getResultCode());
        assertTrue(rule.server.received.toString().contains("address_validations"));
    }
}

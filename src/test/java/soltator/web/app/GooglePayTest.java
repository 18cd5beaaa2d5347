package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.wallet.PaymentsClient;
import com.soltator.checkout.activities.OrderSummaryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void payingEndsNotPaidAndPlacesNoOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("cart_id", 700L);
        OrderSummaryActivity activity = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> activity.cart != null);

        activity.findViewById(R.id.google_pay).performClick();
        TextView status = activity.findViewById(R.id.payment_status);
        assertEquals(PaymentsClient.NOT_PAID, status.getText().toString());
        assertEquals(TextView.VISIBLE, status.getVisibility());
        assertFalse(rule.server.received.toString().contains("purchase_orders"));
    }
}

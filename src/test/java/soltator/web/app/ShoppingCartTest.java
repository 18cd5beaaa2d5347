package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void cartShowsServerCartAndChecksOut() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class).putExtra("ARG_SHOPPING_CART_ID", 700L);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> activity.findViewById(R.id.cart_total) != null && ((TextView) activity.findViewById(R.id.cart_total)).length() > 0);
        assertEquals("Corner Wine Shop", ((TextView) activity.findViewById(R.id.cart_merchant)).getText().toString());
        assertEquals("3 bottles", ((TextView) activity.findViewById(R.id.cart_bottles)).getText().toString());
        assertEquals("USD 108.50", ((TextView) activity.findViewById(R.id.cart_total)).getText().toString());

        activity.findViewById(R.id.checkout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(700L, next.getLongExtra("cart_id", 0));
    }
}

package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.marketsection.activities.ShoppingCartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import api.ApiClient;
import session.SessionManager;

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

    @Test
    public void theCartIconOfATopListOpensTheUsersCartsInTheOverview() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        new SessionManager().startSession();
        rule.server.table("carts").add(JsonParser.parseString("{\"id\": 701, \"user_id\": 1, \"merchant_id\": 51, \"shipping_country\": \"us\", \"items\": [{\"price_id\": 502, \"vintage_id\": 1003, \"quantity\": 1}]}"));

        TopListsDetailsActivity details = TopListScreenTest.follow("/toplists/top-3-us");
        assertTrue(details.binding.toolbar.getMenu().performIdentifierAction(details.getCartIconId(), 0));
        Intent carts = shadowOf(details).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), carts.getComponent().getClassName());
        assertFalse(carts.hasExtra("ARG_SHOPPING_CART_ID"));

        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, carts).setup().get();
        ServerRule.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ShoppingCartsOverviewFragment);
        ShoppingCartsOverviewFragment overview = (ShoppingCartsOverviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Set<Long> ids = new HashSet<>();
        overview.adapter.carts.forEach(cart -> ids.add(cart.id));
        assertEquals(Set.of(700L, 701L), ids);
        assertEquals(2, ((RecyclerView) overview.requireView().findViewById(R.id.recycler_view)).getChildCount());
    }
}

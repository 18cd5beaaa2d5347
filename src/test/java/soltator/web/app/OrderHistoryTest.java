/*
 * Checks the order history flow against the test server rule. The profile's orders tile shows the
 * server's count of 2 and opens the history screen. The history list shows both orders, and
 * tapping a row opens its details. A pull to refresh loads the orders again. The tests count
 * server loads by matching request paths the server recorded, through orderLoads().
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.MainActivity;
import com.soltator.fragments.ProfileFragment;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.activities.OrderHistoryActivity;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The profile's orders tile, shown with the count of orders the server holds for the user. */
    static Intent ordersFromProfile() throws Exception {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        // The return expression runs before the try block closes the controller, so the started
        // intent is captured while the main activity is still alive.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // The tile is checked only once its count text reads "2", read through the header and
            // text helpers of ProfileScreenTest.
            ServerRule.waitFor(() -> "2".equals(ProfileScreenTest.text(ProfileScreenTest.header(profile), R.id.orders_count)));
            View tile = ProfileScreenTest.header(profile).findViewById(R.id.orders_container);
            assertEquals(View.VISIBLE, tile.getVisibility());
            tile.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    @Test
    public void ordersFromTheServerAreListedAndARowOpensItsDetails() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        Intent orders = ordersFromProfile();
        assertEquals(OrderHistoryActivity.class.getName(), orders.getComponent().getClassName());
        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class, orders).setup().get();
        // currentFragment and its list are set after the orders load, so both are waited for
        // before the cast below.
        ServerRule.waitFor(() -> activity.currentFragment instanceof OrderHistoryOverviewFragment
                && ((OrderHistoryOverviewFragment) activity.currentFragment).recyclerView != null);
        RecyclerView list = ((OrderHistoryOverviewFragment) activity.currentFragment).recyclerView;
        // Measuring and laying out the list makes it bind both rows, so getChildAt(0) and
        // getChildAt(1) return them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.order_title)).getText().toString().contains("800"));
        assertEquals("Shipped", ((TextView) list.getChildAt(1).findViewById(R.id.order_status)).getText().toString());
        // The recorded requests must include the order list for user 1, so the rows come from that
        // path.
        assertTrue(rule.server.received.toString().contains("users/1/purchase_orders"));

        list.getChildAt(0).performClick();
        // The details screen is started for a result, so its intent is read with
        // getNextStartedActivityForResult and must carry purchase id "800" as a string.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrderHistoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("800", next.getStringExtra("purchase_id"));
    }

    @Test
    public void pullingTheListDownLoadsTheOrdersAgain() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        ServerRule.waitFor(() -> activity.currentFragment instanceof OrderHistoryOverviewFragment
                && ((OrderHistoryOverviewFragment) activity.currentFragment).swipeRefreshLayout != null);
        OrderHistoryOverviewFragment fragment = (OrderHistoryOverviewFragment) activity.currentFragment;
        // The baseline is taken after the screen's own first load, so the later assertion counts
        // only the load caused by the refresh.
        long loads = orderLoads();
        fragment.swipeRefreshLayout.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                org.robolectric.util.ReflectionHelpers.getField(fragment.swipeRefreshLayout, "mListener")).onRefresh();
        // The refresh has finished once the layout stops showing refreshing, and only then are the
        // loads counted.
        ServerRule.waitFor(() -> !fragment.swipeRefreshLayout.isRefreshing());
        assertEquals(loads + 1, orderLoads());
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
    }

    long orderLoads() {
        // Each recorded request whose text contains the order-list path counts as one load; the
        // match is by substring.
        return rule.server.received.stream().filter(call -> call.contains("users/1/purchase_orders")).count();
    }
}

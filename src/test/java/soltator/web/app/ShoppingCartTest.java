/*
 * Tests the single-cart screen, the order summary's handling of a missing cart or an unreachable
 * server, and the carts overview that a top list's cart icon opens. A cart screen shows one cart
 * when its Intent carries ARG_SHOPPING_CART_ID and the overview when it does not. openCarts builds
 * that overview and lays out its rows so they can be reached by index; ShippingAddressTest reuses
 * it. Every assertion waits on ServerRule.waitFor until the asynchronous loads have put their data
 * into views.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.activities.ExploreResultsActivity;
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
        // The total text is empty until the cart has loaded, and the view can be missing before
        // inflation.
        ServerRule.waitFor(() -> activity.findViewById(R.id.cart_total) != null && ((TextView) activity.findViewById(R.id.cart_total)).length() > 0);
        // Merchant, bottle count and total all come from server cart 700.
        assertEquals("Corner Wine Shop", ((TextView) activity.findViewById(R.id.cart_merchant)).getText().toString());
        assertEquals("3 bottles", ((TextView) activity.findViewById(R.id.cart_bottles)).getText().toString());
        assertEquals("USD 108.50", ((TextView) activity.findViewById(R.id.cart_total)).getText().toString());

        activity.findViewById(R.id.checkout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        // The summary takes the cart id under "cart_id", not the cart screen's
        // ARG_SHOPPING_CART_ID key.
        assertEquals(700L, next.getLongExtra("cart_id", 0));
    }

    /** A cart ordered meanwhile from elsewhere: the summary says so and closes. */
    @Test
    public void summaryOfACartThatIsGoneClosesAfterItsMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class).putExtra("ARG_SHOPPING_CART_ID", 700L);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> activity.findViewById(R.id.cart_total) != null && ((TextView) activity.findViewById(R.id.cart_total)).length() > 0);
        activity.findViewById(R.id.checkout).performClick();
        // The cart is removed after the checkout Intent is recorded but before the summary loads,
        // so the summary's request finds no cart.
        rule.server.table("carts").remove(rule.server.find("carts", "id", "700"));

        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Not found", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The summary stays open while its "Not found" dialog is showing.
        assertFalse(summary.isFinishing());
        dialog.dismiss();
        // Running the main looper lets the work queued by dismissing the dialog run, and that
        // finishes the summary.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(summary.isFinishing());
    }

    /** The server cannot be reached: the summary says something went wrong and stays open. */
    @Test
    public void summaryThatCannotLoadTheCartShowsOopsAndStaysOpen() throws Exception {
        // With the server stopped before the summary is built, the cart request fails.
        rule.server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("cart_id", 700L);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        // The progress bar hides once the failed load has been handled.
        ServerRule.waitFor(() -> summary.findViewById(R.id.progress_bar).getVisibility() == android.view.View.GONE);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(summary.getString(R.string.oops_error), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Unlike the missing-cart case, a failed request leaves the summary open.
        assertFalse(summary.isFinishing());
    }

    @Test
    public void theCartIconOfATopListOpensTheUsersCartsInTheOverview() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // Adds a second cart for user 1 at another merchant, so the overview has carts 700 and
        // 701.
        rule.server.table("carts").add(JsonParser.parseString("{\"id\": 701, \"user_id\": 1, \"merchant_id\": 51, \"shipping_country\": \"us\", \"items\": [{\"price_id\": 502, \"vintage_id\": 1003, \"quantity\": 1}]}"));

        TopListsDetailsActivity details = TopListScreenTest.follow("/toplists/top-3-us");
        // performIdentifierAction returns true only if the toolbar menu handled the cart icon's
        // id.
        assertTrue(details.binding.toolbar.getMenu().performIdentifierAction(details.getCartIconId(), 0));
        Intent carts = shadowOf(details).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), carts.getComponent().getClassName());
        // Without a cart id extra, the cart screen shows the overview of all the user's carts.
        assertFalse(carts.hasExtra("ARG_SHOPPING_CART_ID"));

        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, carts).setup().get();
        ServerRule.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ShoppingCartsOverviewFragment);
        ShoppingCartsOverviewFragment overview = (ShoppingCartsOverviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Set<Long> ids = new HashSet<>();
        overview.adapter.carts.forEach(cart -> ids.add(cart.id));
        // Ids are compared as a set because the adapter's order is not asserted.
        assertEquals(Set.of(700L, 701L), ids);
        // Two bound rows show that both carts were rendered, not just loaded.
        assertEquals(2, ((RecyclerView) overview.requireView().findViewById(R.id.recycler_view)).getChildCount());
    }

    /** The carts overview that a top list's cart icon opens, its rows laid out. */
    static ShoppingCartsOverviewFragment openCarts(TopListsDetailsActivity details) throws InterruptedException {
        // Opens the overview from a top list's cart icon.
        assertTrue(details.binding.toolbar.getMenu().performIdentifierAction(details.getCartIconId(), 0));
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ShoppingCartsOverviewFragment);
        ShoppingCartsOverviewFragment overview = (ShoppingCartsOverviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = overview.requireView().findViewById(R.id.recycler_view);
        // Waits until every cart in the adapter has a row and at least one exists. Then it lays
        // the list out 1600 high, so each row gets a fixed child index equal to its adapter
        // position.
        ServerRule.waitFor(() -> list.getChildCount() == overview.adapter.carts.size() && list.getChildCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return overview;
    }

    /** Each cart of the overview lists its wines; its ice pack info explains it and can add the ice pack. */
    @Test
    public void overviewRowsListTheWinesAndTheIcePackInfoAddsIt() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        rule.server.table("vintages").add(JsonParser.parseString("{\"id\": 1950, \"wine_id\": 101, \"year\": \"2021\", \"name\": \"Hillside Chardonnay 2021\"}"));
        rule.server.table("prices").add(JsonParser.parseString("{\"id\": 595, \"vintage_id\": 1950, \"merchant_id\": 51, \"amount\": 21.0, \"currency\": \"EUR\", \"type\": \"vc\"}"));
        // Cart 795 ships to "fr", has the ice pack available but not yet added, and holds five
        // bottles of the new vintage.
        rule.server.table("carts").add(JsonParser.parseString("{\"id\": 795, \"user_id\": 1, \"merchant_id\": 51, \"shipping_country\": \"fr\", \"ice_pack\": false,"
                + " \"ice_pack_available\": true, \"items\": [{\"price_id\": 595, \"vintage_id\": 1950, \"quantity\": 5}]}"));

        // Cart 700 ships Express with a promo code: its row says what the code saves, the delivery aside.
        JsonObject cart = rule.server.find("carts", "id", "700");
        cart.addProperty("carrier_service_system_id", "express");
        // Cart 700 is given Express and a coupon on the server before the overview loads it.
        cart.add("coupon_discount", JsonParser.parseString("{\"code\": \"WELCOME10\"}"));

        ShoppingCartsOverviewFragment overview = openCarts(TopListScreenTest.follow("/toplists/top-3-us"));
        ShoppingCartActivity activity = (ShoppingCartActivity) overview.requireActivity();
        RecyclerView list = overview.requireView().findViewById(R.id.recycler_view);
        // The adapter's order is not fixed: row is cart 795's index, and 1 - row is cart 700's,
        // which assumes exactly two carts.
        int row = overview.adapter.carts.get(0).id == 795 ? 0 : 1;
        assertEquals("You save USD 10.85", ((TextView) list.getChildAt(1 - row).findViewById(R.id.cart_total_savings)).getText().toString());
        // Each row holds its own nested list of items, which is laid out separately so its
        // children exist.
        RecyclerView items = list.getChildAt(row).findViewById(R.id.recycler_view);
        items.measure(0, 0);
        items.layout(0, 0, 480, 800);
        // Cart 795 shows two item rows: its wine, then the ice pack row with the info button.
        assertEquals(2, items.getChildCount());
        assertEquals("5 x Hillside Chardonnay 2021", ((TextView) items.getChildAt(0)).getText().toString());

        items.getChildAt(1).findViewById(R.id.info).performClick();
        // peek leaves the Intent queued; it is used again as the request key for receiveResult.
        Intent info = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(com.soltator.checkout.activities.IcePackInfoActivity.class.getName(), info.getComponent().getClassName());
        com.soltator.checkout.activities.IcePackInfoActivity infoScreen = Robolectric.buildActivity(com.soltator.checkout.activities.IcePackInfoActivity.class, info).setup().get();
        // The temperature control sheet tells of the ice pack; its read more opens the help article.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog sheet = ((androidx.fragment.app.DialogFragment) infoScreen.getSupportFragmentManager().findFragmentByTag("TemperatureControlInfo")).requireDialog();
        assertTrue(sheet.isShowing());
        // The info text is the first child of the layout that holds read more.
        assertEquals(infoScreen.getString(R.string.ice_pack_info), ((TextView) ((android.view.ViewGroup) sheet.findViewById(R.id.read_more).getParent()).getChildAt(0)).getText().toString());
        sheet.findViewById(R.id.read_more).performClick();
        // Read more starts a view Intent whose data is the help article's address.
        assertEquals("https://help-center.example/support/articles/5", shadowOf(infoScreen).getNextStartedActivity().getDataString());
        sheet.dismiss();
        infoScreen.findViewById(R.id.accept).performClick();
        // Accepting sets the info screen's result; handing it to the cart screen makes the app add
        // the ice pack on the server.
        shadowOf(activity).receiveResult(info, android.app.Activity.RESULT_OK, shadowOf(infoScreen).getResultIntent());
        ServerRule.waitFor(() -> rule.server.find("carts", "id", "795").get("ice_pack").getAsBoolean());
    }

    /** A cart's "continue shopping" lists its shop's wines; the sort menu orders them by price. */
    @Test
    public void aCartsShopWinesAreListedInThePriceOrderPicked() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        rule.server.table("carts").add(JsonParser.parseString("{\"id\": 701, \"user_id\": 1, \"merchant_id\": 51, \"shipping_country\": \"us\", \"items\": [{\"price_id\": 502, \"vintage_id\": 1003, \"quantity\": 1}]}"));
        ShoppingCartsOverviewFragment overview = openCarts(TopListScreenTest.follow("/toplists/top-3-us"));
        ShoppingCartActivity activity = (ShoppingCartActivity) overview.requireActivity();
        RecyclerView list = overview.requireView().findViewById(R.id.recycler_view);
        // The Corner Wine Shop's cart (700).
        list.getChildAt(overview.adapter.carts.get(0).id == 700 ? 0 : 1).findViewById(R.id.continue_button).performClick();
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The shop's results load asynchronously; two rows mean both of its wines arrived.
        ServerRule.waitFor(() -> results.resultsList.getChildCount() == 2);
        // Each result row reads name, two spaces, currency and price.
        assertEquals("Hillside Cabernet Sauvignon 2018  USD 42.00", ((TextView) results.resultsList.getChildAt(0)).getText().toString());

        results.header.sortButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sort button opens a popup whose content is a ListView of MenuItems.
        android.widget.ListView menu = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The price sort item is found by its id, not by its position in the menu.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.sort_price_low_to_high) {
                menu.performItemClick(null, i, 0);
            }
        }
        // The sort label changes at once, while the reordered results are loaded again.
        assertEquals("Price: low to high", results.header.sortLabel.getText().toString());
        // After the reload, the cheaper wine is the first row.
        ServerRule.waitFor(() -> ((TextView) results.resultsList.getChildAt(0)).getText().toString().equals("Hillside Chardonnay 2020  USD 24.50"));
    }
}

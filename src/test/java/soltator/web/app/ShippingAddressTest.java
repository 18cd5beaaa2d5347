/*
 * Walks the checkout's delivery, address and billing steps and checks what reaches the server's
 * carts and purchase_orders tables. openFromSummary starts from cart 700's order summary and,
 * through addressForm, reaches the address form. checkoutFromTheCarts signs in and goes from a top
 * list's cart icon, through the carts overview (ShoppingCartTest.openCarts) and a cart screen, to
 * the summary. enter fills and saves the form, and deliveryRow lays out the summary's delivery
 * options so their rows can be read. Results that flow back between screens are handed over with
 * receiveResult, because Robolectric does not deliver them itself.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.marketsection.activities.ShoppingCartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Cart 700 is not seeded here, so it must already exist in the server data. The summary's cart
     * must be loaded before the shipping control is clicked.
     */
    AddressFinderActivity openFromSummary() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("cart_id", 700L);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> summary.cart != null);
        summary.findViewById(R.id.shipping_address).performClick();
        // The shipping control starts DeliveryIntermediateActivity, which is built from that
        // recorded Intent and handed to addressForm.
        return addressForm(Robolectric.buildActivity(DeliveryIntermediateActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get());
    }

    /** The delivery step's next opens the cart's address form. */
    static AddressFinderActivity addressForm(DeliveryIntermediateActivity delivery) throws Exception {
        delivery.findViewById(R.id.next).performClick();
        Intent next = shadowOf(delivery).getNextStartedActivity();
        // Asserting the target class makes the helper fail at once if next led to another screen.
        assertEquals(AddressFinderActivity.class.getName(), next.getComponent().getClassName());
        AddressFinderActivity finder = Robolectric.buildActivity(AddressFinderActivity.class, next).setup().get();
        // cartInfo is filled asynchronously from the server; the form's prefilled fields, such as
        // the state "ca" in the first test, come from it.
        ServerRule.waitFor(() -> finder.cartInfo != null);
        return finder;
    }

    /** Anna signs in from the launcher, opens a top list's link and its cart icon, and checks the cart out from her carts. */
    static OrderSummaryActivity checkoutFromTheCarts(long cartId) throws Exception {
        ServerRule.signIn("anna@example.com", "grape-juice-1");
        ShoppingCartsOverviewFragment overview = ShoppingCartTest.openCarts(TopListScreenTest.tap("/toplists/top-3-us"));
        ShoppingCartActivity carts = (ShoppingCartActivity) overview.requireActivity();
        RecyclerView list = overview.requireView().findViewById(R.id.recycler_view);
        // Clicks the checkout button of the row whose cart id matches. This relies on child index
        // equalling adapter position, which holds because openCarts lays every row out in a tall
        // viewport. With no match, no row is clicked.
        for (int row = 0; row < overview.adapter.carts.size(); row++) {
            if (overview.adapter.carts.get(row).id == cartId) {
                list.getChildAt(row).findViewById(R.id.checkout).performClick();
            }
        }
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, shadowOf(carts).getNextStartedActivity()).setup().get();
        // cart_total may not exist until the layout is inflated, hence the null check before
        // waiting for it to hold text.
        ServerRule.waitFor(() -> cart.findViewById(R.id.cart_total) != null && ((TextView) cart.findViewById(R.id.cart_total)).length() > 0);
        cart.findViewById(R.id.checkout).performClick();
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> summary.cart != null);
        return summary;
    }

    /**
     * Fills only street, state and zip; city keeps whatever the form loaded.
     */
    void enter(AddressFinderActivity finder, String state, String zip) {
        ((EditText) finder.findViewById(R.id.street)).setText("1 Vine St");
        ((EditText) finder.findViewById(R.id.state)).setText(state);
        ((EditText) finder.findViewById(R.id.zip)).setText(zip);
        // Saving goes to the server; callers wait until the save button is enabled again before
        // reading server rows.
        finder.findViewById(R.id.save_address).performClick();
    }

    @Test
    public void savedAddressIsTheCartsDestinationOnTheServer() throws Exception {
        AddressFinderActivity finder = openFromSummary();
        // The state field starts with cart 700's stored state.
        assertEquals("ca", ((TextView) finder.findViewById(R.id.state)).getText().toString());

        enter(finder, "ny", "10001");
        ServerRule.waitFor(() -> finder.findViewById(R.id.save_address).isEnabled());
        // find looks up the carts row whose id is "700" and reads the saved fields straight from
        // the server's JSON.
        assertEquals("10001", rule.server.find("carts", "id", "700").get("shipping_zip").getAsString());
        assertEquals("ny", rule.server.find("carts", "id", "700").get("shipping_state").getAsString());
        assertEquals("10001", ((TextView) finder.findViewById(R.id.zip)).getText().toString());
        // The form sets RESULT_OK after a successful save.
        assertEquals(Activity.RESULT_OK, shadowOf(finder).getResultCode());
    }

    @Test
    public void zipIsNotSentWhereNoShopShips() throws Exception {
        // Cart 700 is changed before the form opens, so the form loads with country "se".
        rule.server.find("carts", "id", "700").addProperty("shipping_country", "se");
        AddressFinderActivity finder = openFromSummary();

        // An empty state and a zip with a space in it are entered for the "se" cart.
        enter(finder, "", "123 45");
        ServerRule.waitFor(() -> finder.findViewById(R.id.save_address).isEnabled());
        // Passes when shipping_zip is absent or JSON null, so the entered zip was not stored.
        assertFalse(rule.server.find("carts", "id", "700").has("shipping_zip")
                && !rule.server.find("carts", "id", "700").get("shipping_zip").isJsonNull());
    }

    @Test
    public void myLocationFillsTheAddressWhereTheDeviceIs() throws Exception {
        AddressFinderActivity finder = openFromSummary();
        // Granting the permission beforehand means the location button needs no permission prompt.
        shadowOf(finder.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.76);
        here.setLongitude(-122.42);
        LocationManager locationManager = finder.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Enables GPS and sets its last known location, so the lookup finds this Location without
        // any fix being delivered.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address place = new Address(Locale.US);
        place.setThoroughfare("Valencia St");
        place.setLocality("San Francisco");
        place.setPostalCode("94110");
        // The geocoder's shadow answers getFromLocation with this one Address, whatever
        // coordinates it is given.
        shadowOf(finder.geocoder).setFromLocation(Collections.singletonList(place));

        finder.findViewById(R.id.use_my_location).performClick();
        // No wait is needed here: the street and zip are already filled when performClick returns.
        assertEquals("Valencia St", ((TextView) finder.findViewById(R.id.street)).getText().toString());
        assertEquals("94110", ((TextView) finder.findViewById(R.id.zip)).getText().toString());
    }

    /**
     * Measures and lays out the options list in a 480 by 400 box so its rows exist as children.
     * Child index equals option position only while every row fits. The helper is called again
     * after each change so the freshly bound rows are read.
     */
    static CheckedTextView deliveryRow(OrderSummaryActivity summary, int position) {
        RecyclerView options = summary.findViewById(R.id.delivery_options);
        options.measure(0, 0);
        options.layout(0, 0, 480, 400);
        return (CheckedTextView) options.getChildAt(position);
    }

    /** A cart that ships Express opens its summary with Express checked. */
    @Test
    public void aNewSummaryChecksTheDeliveryTheCartShipsWith() throws Exception {
        // Cart 791 already carries the "express" carrier, which the summary shows as the second
        // row (position 1).
        rule.server.table("carts").add(com.google.gson.JsonParser.parseString("{\"id\": 791, \"user_id\": 1, \"merchant_id\": 50, \"shipping_country\": \"us\","
                + " \"carrier_service_system_id\": \"express\", \"items\": [{\"price_id\": 501, \"vintage_id\": 1002, \"quantity\": 4}]}"));
        OrderSummaryActivity summary = checkoutFromTheCarts(791L);
        assertTrue(deliveryRow(summary, 1).isChecked());
        assertFalse(deliveryRow(summary, 0).isChecked());
    }

    /**
     * The delivery chosen on the summary and the address of the delivery step go into the cart
     * and the order, with the billing step's address and card.
     */
    @Test
    public void deliveryAddressBillingAddressAndCardReachTheCartAndTheOrder() throws Exception {
        // Cart 790 has no carrier set, so the summary starts on the first option.
        rule.server.table("carts").add(com.google.gson.JsonParser.parseString("{\"id\": 790, \"user_id\": 1, \"merchant_id\": 50,"
                + " \"shipping_country\": \"us\", \"shipping_state\": \"ca\", \"items\": [{\"price_id\": 501, \"vintage_id\": 1002, \"quantity\": 4}]}"));
        OrderSummaryActivity summary = checkoutFromTheCarts(790L);
        // The shop's delivery options, the first chosen; Anna takes Express.
        assertEquals("Ground 9.50", deliveryRow(summary, 0).getText().toString());
        assertTrue(deliveryRow(summary, 0).isChecked());
        deliveryRow(summary, 1).performClick();
        assertTrue(deliveryRow(summary, 1).isChecked());

        // The shipping control opens the delivery step; Anna leaves it with back first, which changes nothing.
        summary.findViewById(R.id.shipping_address).performClick();
        // The delivery step is started for a result with request code 1003 and the cart id under
        // ARG_SHOPPING_CART_ID.
        ShadowActivity.IntentForResult step = shadowOf(summary).getNextStartedActivityForResult();
        assertEquals(1003, step.requestCode);
        assertEquals(790L, step.intent.getLongExtra("ARG_SHOPPING_CART_ID", 0));
        // A cancelled result with no data leaves the shipping control on its default label.
        shadowOf(summary).receiveResult(step.intent, Activity.RESULT_CANCELED, null);
        assertEquals(summary.getString(R.string.shipping_address), ((TextView) summary.findViewById(R.id.shipping_address)).getText().toString());
        summary.findViewById(R.id.shipping_address).performClick();
        // The second click records a new Intent, which the delivery step is built from.
        step = shadowOf(summary).getNextStartedActivityForResult();
        DeliveryIntermediateActivity delivery = Robolectric.buildActivity(DeliveryIntermediateActivity.class, step.intent).setup().get();
        // The delivery step shows the cart's country and the option chosen on the summary.
        assertEquals("us", ((TextView) delivery.findViewById(R.id.delivery_country)).getText().toString());
        assertEquals("Express", ((TextView) delivery.findViewById(R.id.delivery_option)).getText().toString());

        AddressFinderActivity finder = addressForm(delivery);
        ((EditText) finder.findViewById(R.id.city)).setText("New York");
        ((EditText) finder.findViewById(R.id.street)).setText("12 Harbor Rd");
        ((EditText) finder.findViewById(R.id.state)).setText("ny");
        ((EditText) finder.findViewById(R.id.zip)).setText("10001");
        finder.findViewById(R.id.save_address).performClick();
        // The result Intent is only set once the save has finished.
        ServerRule.waitFor(() -> shadowOf(finder).getResultIntent() != null);
        // Hands the form's result to the delivery step, which then finishes; its own result is
        // then forwarded to the summary.
        shadowOf(delivery).receiveResult(finder.getIntent(), Activity.RESULT_OK, shadowOf(finder).getResultIntent());
        assertTrue(delivery.isFinishing());
        shadowOf(summary).receiveResult(step.intent, shadowOf(delivery).getResultCode(), shadowOf(delivery).getResultIntent());
        // The summary joins street, city, state, zip and the cart's country with commas.
        assertEquals("12 Harbor Rd, New York, ny, 10001, us", ((TextView) summary.findViewById(R.id.shipping_address)).getText().toString());
        // The cart ships Express to the new address and its total has the shipping; Express stays chosen.
        ServerRule.waitFor(() -> "express".equals(summary.cart.carrier_service_system_id));
        assertEquals("10001", rule.server.find("carts", "id", "790").get("shipping_zip").getAsString());
        assertEquals(122.0, summary.cart.total_amount, 0.001);
        assertTrue(deliveryRow(summary, 1).isChecked());

        summary.findViewById(R.id.billing_address).performClick();
        // Billing is started without a request code, but its result is still fed back with
        // receiveResult below.
        Intent billingIntent = shadowOf(summary).getNextStartedActivity();
        BillingAddressActivity billing = Robolectric.buildActivity(BillingAddressActivity.class, billingIntent).setup().get();
        // addressFormat is set once the billing form has loaded its address layout; the fields are
        // filled only after that.
        ServerRule.waitFor(() -> billing.addressForm.addressFormat != null);
        ((TextView) billing.findViewById(R.id.card_number)).setText("5555 5555 5555 4445");
        ((TextView) billing.findViewById(R.id.expiry_date)).setText("11/41");
        ((TextView) billing.findViewById(R.id.cvc)).setText("321");
        ((TextView) billing.findViewById(R.id.street)).setText("5 Oak Ave");
        ((TextView) billing.findViewById(R.id.city)).setText("San Francisco");
        ((TextView) billing.findViewById(R.id.zip)).setText("94110");
        billing.findViewById(R.id.billing_next).performClick();
        // The first card number is rejected with the error "Invalid" on the card number field, and
        // the screen stays open.
        assertEquals("Invalid", billing.binding.cardNumberLayout.getError().toString());
        ((TextView) billing.findViewById(R.id.card_number)).setText("5555 5555 5555 4444");
        billing.findViewById(R.id.billing_next).performClick();
        // With the second number accepted, the billing screen finishes after its save.
        ServerRule.waitFor(billing::isFinishing);
        shadowOf(summary).receiveResult(billingIntent, Activity.RESULT_OK, shadowOf(billing).getResultIntent());
        // The summary shows the card brand, four bullets and the last four digits, then the
        // billing address on a second line ending with the cart's country.
        assertEquals("MasterCard \u2022\u2022\u2022\u2022 4444\n5 Oak Ave, San Francisco, 94110, us",
                ((TextView) summary.findViewById(R.id.billing_address)).getText().toString());

        // As after a payment (the Google Pay stand-in never pays).
        ServerRule.waitFor(() -> summary.findViewById(R.id.progress_bar).getVisibility() == android.view.View.GONE);
        // The payment step is skipped: a token and the current total are set directly, and
        // submitPayment is then called with them.
        summary.paymentToken = "test-token";
        summary.purchaseOrder.seen_total = summary.cart.total_amount;
        com.soltator.activities.BaseGooglePayActivity.submitPayment(summary, 790L, summary.purchaseOrder);
        // The server data holds two purchase orders before this one, so the new order is the third
        // row, at index 2.
        ServerRule.waitFor(() -> rule.server.table("purchase_orders").size() == 3);
        com.google.gson.JsonObject order = rule.server.table("purchase_orders").get(2).getAsJsonObject();
        assertEquals("12 Harbor Rd", order.getAsJsonObject("shipping").getAsJsonObject("address").get("street").getAsString());
        assertEquals("5 Oak Ave", order.getAsJsonObject("billing").getAsJsonObject("address").get("street").getAsString());
        assertEquals("4444", order.getAsJsonObject("billing").get("card_last4").getAsString());
    }
}

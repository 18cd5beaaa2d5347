package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {

    @Rule
    public ServerRule rule = new ServerRule();

    AddressFinderActivity openFromSummary() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("cart_id", 700L);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> summary.cart != null);
        summary.findViewById(R.id.shipping_address).performClick();
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(AddressFinderActivity.class.getName(), next.getComponent().getClassName());
        AddressFinderActivity finder = Robolectric.buildActivity(AddressFinderActivity.class, next).setup().get();
        ServerRule.waitFor(() -> finder.cartInfo != null);
        return finder;
    }

    void enter(AddressFinderActivity finder, String state, String zip) {
        ((EditText) finder.findViewById(R.id.street)).setText("1 Vine St");
        ((EditText) finder.findViewById(R.id.state)).setText(state);
        ((EditText) finder.findViewById(R.id.zip)).setText(zip);
        finder.findViewById(R.id.save_address).performClick();
    }

    @Test
    public void savedAddressIsTheCartsDestinationOnTheServer() throws Exception {
        AddressFinderActivity finder = openFromSummary();
        assertEquals("ca", ((TextView) finder.findViewById(R.id.state)).getText().toString());

        enter(finder, "ny", "10001");
        ServerRule.waitFor(() -> finder.findViewById(R.id.save_address).isEnabled());
        assertEquals("10001", rule.server.find("carts", "id", "700").get("shipping_zip").getAsString());
        assertEquals("ny", rule.server.find("carts", "id", "700").get("shipping_state").getAsString());
        assertEquals("10001", ((TextView) finder.findViewById(R.id.zip)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(finder).getResultCode());
    }

    @Test
    public void zipIsNotSentWhereNoShopShips() throws Exception {
        rule.server.find("carts", "id", "700").addProperty("shipping_country", "se");
        AddressFinderActivity finder = openFromSummary();

        enter(finder, "", "123 45");
        ServerRule.waitFor(() -> finder.findViewById(R.id.save_address).isEnabled());
        assertFalse(rule.server.find("carts", "id", "700").has("shipping_zip")
                && !rule.server.find("carts", "id", "700").get("shipping_zip").isJsonNull());
    }

    @Test
    public void myLocationFillsTheAddressWhereTheDeviceIs() throws Exception {
        AddressFinderActivity finder = openFromSummary();
        shadowOf(finder.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.76);
        here.setLongitude(-122.42);
        LocationManager locationManager = finder.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address place = new Address(Locale.US);
        place.setThoroughfare("Valencia St");
        place.setLocality("San Francisco");
        place.setPostalCode("94110");
        shadowOf(finder.geocoder).setFromLocation(Collections.singletonList(place));

        finder.findViewById(R.id.use_my_location).performClick();
        assertEquals("Valencia St", ((TextView) finder.findViewById(R.id.street)).getText().toString());
        assertEquals("94110", ((TextView) finder.findViewById(R.id.zip)).getText().toString());
    }

    /** What the shipping and billing steps hand back shows on the summary and goes into the order. */
    @Test
    public void addressBillingAddressAndCardReachTheSummaryAndTheOrder() throws Exception {
        rule.server.table("carts").add(com.google.gson.JsonParser.parseString("{\"id\": 790, \"user_id\": 1, \"merchant_id\": 50,"
                + " \"shipping_country\": \"us\", \"shipping_state\": \"ca\", \"items\": [{\"price_id\": 501, \"vintage_id\": 1002, \"quantity\": 4}]}"));
        // The cart's checkout opens its summary.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.soltator.marketsection.activities.ShoppingCartActivity.class).putExtra("ARG_SHOPPING_CART_ID", 790L);
        com.soltator.marketsection.activities.ShoppingCartActivity cart = Robolectric.buildActivity(com.soltator.marketsection.activities.ShoppingCartActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> cart.findViewById(R.id.cart_total) != null && ((TextView) cart.findViewById(R.id.cart_total)).length() > 0);
        cart.findViewById(R.id.checkout).performClick();
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> summary.cart != null);

        summary.findViewById(R.id.shipping_address).performClick();
        Intent shipping = shadowOf(summary).getNextStartedActivity();
        AddressFinderActivity finder = Robolectric.buildActivity(AddressFinderActivity.class, shipping).setup().get();
        ServerRule.waitFor(() -> finder.cartInfo != null);
        ((EditText) finder.findViewById(R.id.city)).setText("New York");
        ((EditText) finder.findViewById(R.id.street)).setText("12 Harbor Rd");
        ((EditText) finder.findViewById(R.id.state)).setText("ny");
        ((EditText) finder.findViewById(R.id.zip)).setText("10001");
        finder.findViewById(R.id.save_address).performClick();
        ServerRule.waitFor(() -> shadowOf(finder).getResultIntent() != null);
        shadowOf(summary).receiveResult(shipping, Activity.RESULT_OK, shadowOf(finder).getResultIntent());
        assertEquals("12 Harbor Rd, New York, ny, 10001, us", ((TextView) summary.findViewById(R.id.shipping_address)).getText().toString());
        ServerRule.waitFor(() -> "10001".equals(summary.cart.shipping_zip));

        summary.findViewById(R.id.billing_address).performClick();
        Intent billingIntent = shadowOf(summary).getNextStartedActivity();
        BillingAddressActivity billing = Robolectric.buildActivity(BillingAddressActivity.class, billingIntent).setup().get();
        ServerRule.waitFor(() -> billing.addressForm.addressFormat != null);
        ((TextView) billing.findViewById(R.id.card_number)).setText("5555 5555 5555 4445");
        ((TextView) billing.findViewById(R.id.expiry_date)).setText("11/41");
        ((TextView) billing.findViewById(R.id.cvc)).setText("321");
        ((TextView) billing.findViewById(R.id.street)).setText("5 Oak Ave");
        ((TextView) billing.findViewById(R.id.city)).setText("San Francisco");
        ((TextView) billing.findViewById(R.id.zip)).setText("94110");
        billing.findViewById(R.id.billing_next).performClick();
        assertEquals("Invalid", billing.binding.cardNumberLayout.getError().toString());
        ((TextView) billing.findViewById(R.id.card_number)).setText("5555 5555 5555 4444");
        billing.findViewById(R.id.billing_next).performClick();
        ServerRule.waitFor(billing::isFinishing);
        shadowOf(summary).receiveResult(billingIntent, Activity.RESULT_OK, shadowOf(billing).getResultIntent());
        assertEquals("MasterCard \u2022\u2022\u2022\u2022 4444\n5 Oak Ave, San Francisco, 94110, us",
                ((TextView) summary.findViewById(R.id.billing_address)).getText().toString());

        // As after a payment (the Google Pay stand-in never pays).
        ServerRule.waitFor(() -> summary.findViewById(R.id.progress_bar).getVisibility() == android.view.View.GONE);
        summary.paymentToken = "test-token";
        summary.purchaseOrder.seen_total = summary.cart.total_amount;
        com.soltator.activities.BaseGooglePayActivity.submitPayment(summary, 790L, summary.purchaseOrder);
        ServerRule.waitFor(() -> rule.server.table("purchase_orders").size() == 3);
        com.google.gson.JsonObject order = rule.server.table("purchase_orders").get(2).getAsJsonObject();
        assertEquals("12 Harbor Rd", order.getAsJsonObject("shipping").getAsJsonObject("address").get("street").getAsString());
        assertEquals("5 Oak Ave", order.getAsJsonObject("billing").getAsJsonObject("address").get("street").getAsString());
        assertEquals("4444", order.getAsJsonObject("billing").get("card_last4").getAsString());
    }
}

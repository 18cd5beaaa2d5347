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
}

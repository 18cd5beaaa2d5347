/*
 * Checks the zip code bottom sheet that opens from the shopping cart's zip pill. openSheet loads
 * cart 700 from the ServerRule server, taps the pill, hosts the sheet activity from the started
 * intent, and waits until the OK button has a listener. enter types a code, presses OK and returns
 * the input layout so its error can be read. The tests cover a code the server looks up that moves
 * the cart to another state, a valid code stored on the cart and in preferences, and the empty,
 * short and unknown cases.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.soltator.CoreApplication;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZipCodeTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The cart's zip pill opens the zip code sheet; its dialog once the country's format has come. */
    InputZipCodeBottomSheetActivity openSheet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class).putExtra("ARG_SHOPPING_CART_ID", 700L);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        // The pill is usable only once the cart has loaded and the pill shows text.
        ServerRule.waitFor(() -> cart.findViewById(R.id.cart_zip) != null && ((TextView) cart.findViewById(R.id.cart_zip)).length() > 0);
        cart.findViewById(R.id.cart_zip).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals("us", next.getStringExtra("countryCode"));
        InputZipCodeBottomSheetActivity host = Robolectric.buildActivity(InputZipCodeBottomSheetActivity.class, next).setup().get();
        // A listener on OK shows that the sheet's dialog is fully set up.
        ServerRule.waitFor(() -> sheet(host).getDialog() != null && sheet(host).getDialog().findViewById(R.id.ok).hasOnClickListeners());
        return host;
    }

    static BottomSheetDialogFragment sheet(InputZipCodeBottomSheetActivity host) {
        // The sheet fragment is found by its tag; a different tag would return null.
        return (BottomSheetDialogFragment) host.getSupportFragmentManager().findFragmentByTag("input_zip_code");
    }

    static TextInputLayout enter(InputZipCodeBottomSheetActivity host, String zip) {
        TextInputLayout layout = sheet(host).getDialog().findViewById(R.id.zip_til);
        layout.getEditText().setText(zip);
        sheet(host).getDialog().findViewById(R.id.ok).performClick();
        return layout;
    }

    /** A zip code of another state moves the cart to the state the server names for it. */
    @Test
    public void zipCodeOfAnotherStateMovesTheCartThere() throws Exception {
        // Only 60601 is added to the lookup table, so 60602 fails and 60601 resolves to state il.
        rule.server.table("zip_codes").add(com.google.gson.JsonParser.parseString("{\"country\": \"us\", \"zip\": \"60601\", \"city\": \"Chicago\", \"state\": \"il\"}"));
        // The buyer shops in another country: the zip code is looked up.
        InputZipCodeBottomSheetActivity host = openSheet();
        TextInputLayout layout = enter(host, "60602");
        ServerRule.waitFor(() -> layout.getError() != null && layout.getError().toString().startsWith("We could"));
        enter(host, "60601");
        ServerRule.waitFor(() -> rule.server.find("carts", "id", "700").has("shipping_zip"));
        assertEquals("il", rule.server.find("carts", "id", "700").get("shipping_state").getAsString());
    }

    @Test
    public void zipCodeFromTheCartBecomesTheCartsShippingZip() throws Exception {
        // Storing the buyer's country as us makes this case differ from the lookup cases.
        CoreApplication.instance.getPreferences().edit().putString("pref_key_country", "us").commit();
        InputZipCodeBottomSheetActivity host = openSheet();
        enter(host, "94110");
        ServerRule.waitFor(() -> rule.server.find("carts", "id", "700").has("shipping_zip"));
        assertEquals("94110", rule.server.find("carts", "id", "700").get("shipping_zip").getAsString());
        assertEquals("ca", rule.server.find("carts", "id", "700").get("shipping_state").getAsString());
        assertEquals("94110", CoreApplication.instance.getPreferences().getString("pref_key_zip", null));
        // Runs pending main looper work so the host activity can finish after saving.
        ShadowLooper.idleMainLooper();
        assertTrue(host.isFinishing());
    }

    @Test
    public void emptyShortAndUnknownZipCodesShowTheirMessage() throws Exception {
        InputZipCodeBottomSheetActivity host = openSheet();
        // The checks run in order: an empty code gives Required and a 3-digit code gives the
        // format message, both set at once without waiting.
        assertEquals("Required", enter(host, "").getError().toString());
        assertEquals("Use the format XXXXX", enter(host, "941").getError().toString());
        // Another country than the buyer's: the zip code is looked up.
        TextInputLayout layout = enter(host, "99999");
        ServerRule.waitFor(() -> layout.getError() != null && layout.getError().toString().startsWith("We could"));
        assertEquals("We could not find this zip code", layout.getError().toString());
        // After the failed lookup, the progress container is hidden again.
        assertEquals(View.GONE, sheet(host).getDialog().findViewById(R.id.progress_bar_container).getVisibility());
    }
}

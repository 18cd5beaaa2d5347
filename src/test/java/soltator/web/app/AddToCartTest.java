/*
 * Robolectric tests of buying from the quantity-picker screen against the rule's server. For a
 * priced vintage, the sheet shows the price, takes a bottle count from a nested picker and lands
 * in a server cart. A vintage without a price closes the screen instead.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.fragments.AddToCartBottomSheetFragment;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;
import com.soltator.marketsection.activities.ShoppingCartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

    /**
     * Each test reads back the carts it creates through rule.server.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void pickedWineGoesIntoServerCartWithChosenQuantity() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuantityPickerBottomSheetActivity.class)
                .putExtra("vintage_id", 1002L).putExtra("source_string", "Text Search");
        // setup() takes the activity through create, start and resume, after which the sheet is
        // found under the tag addToCart.
        QuantityPickerBottomSheetActivity activity = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, intent).setup().get();
        AddToCartBottomSheetFragment sheet = (AddToCartBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("addToCart");
        // The price text is read only once the add button is enabled, which the test takes as the
        // sign that loading is done.
        ServerRule.waitFor(() -> sheet.binding.addToCart.isEnabled());
        assertEquals("USD 24.50", sheet.binding.price.getText().toString());

        sheet.binding.numBottles.performClick();
        // The picker is a child fragment of the sheet, so it is looked up in the sheet's child
        // fragment manager, not the activity's.
        ServerRule.waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag("quantityPicker") != null);
        QuantityPickerBottomSheetDialogFragment picker = (QuantityPickerBottomSheetDialogFragment) sheet.getChildFragmentManager().findFragmentByTag("quantityPicker");
        // Setting 3 and pressing OK writes the count back into the sheet's bottle button as "3
        // bottles".
        picker.picker.setValue(3);
        picker.getView().findViewById(R.id.quantity_ok).performClick();
        assertEquals("3 bottles", sheet.binding.numBottles.getText().toString());

        sheet.binding.addToCart.performClick();
        // Adding to the cart runs asynchronously. The wait ends once the cart screen's intent has
        // been started.
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());
        // The cart id comes as a long extra, where 0 is only the fallback for a missing extra.
        // find takes its value as a string, so the id is converted.
        JsonObject cart = rule.server.find("carts", "id", String.valueOf(next.getLongExtra("ARG_SHOPPING_CART_ID", 0)));
        JsonElement item = cart.getAsJsonArray("items").get(0);
        // The stored item must carry price id 501 and the quantity picked above, 3.
        assertEquals(501, item.getAsJsonObject().get("price_id").getAsLong());
        assertEquals(3, item.getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void vintageWithoutPriceClosesTheSheet() throws Exception {
        // Opened for vintage 1001 and without a source string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuantityPickerBottomSheetActivity.class).putExtra("vintage_id", 1001L);
        QuantityPickerBottomSheetActivity activity = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, intent).setup().get();
        // With no price for this vintage, the screen is expected to finish on its own.
        ServerRule.waitFor(activity::isFinishing);
    }
}

/*
 * Robolectric tests walk one wine's buying path against a seeded server. The wine page's price
 * line opens the buying options list, whose rows and shop offers open the add to cart sheet, and
 * the sheet quotes, limits and adds bottles. seedRidgeMerlot fills the server tables every test
 * but the last reads. laidOut makes the RecyclerView build its rows so they can be read by
 * position, and pick drives the sheet's quantity picker. Each step waits for a view state before
 * asserting, and each started screen is built by hand from the intent the previous one recorded.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.fragments.AddToCartBottomSheetFragment;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;

import app.melveno.BuyingOptionViewHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuyingOptionsTest {

    /**
     * As a field rule it is created anew for each test; tests fill its server's tables with add
     * and read rows back with server.find, which gives null when no row matches.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** A wine of three vintages, two of them sold by a shop of at most 12 bottles per order. */
    void seedRidgeMerlot() {
        rule.add("wines", "{\"id\": 190, \"name\": \"Ridge Merlot\", \"winery_id\": 10, \"type_id\": 1}");
        // Vintages 1900, 1901 and 1902 are wine 190's 2015, 2016 and 2017; only 1900 and 1901 get
        // a price below, so the 2017 has none in any list.
        rule.add("vintages", "{\"id\": 1900, \"wine_id\": 190, \"year\": \"2015\", \"name\": \"Ridge Merlot 2015\"}");
        rule.add("vintages", "{\"id\": 1901, \"wine_id\": 190, \"year\": \"2016\", \"name\": \"Ridge Merlot 2016\"}");
        rule.add("vintages", "{\"id\": 1902, \"wine_id\": 190, \"year\": \"2017\", \"name\": \"Ridge Merlot 2017\"}");
        // max_bottles 12 is the limit that refuses the 13 bottles picked in
        // addToCartSheetQuotesThePickedBottles.
        rule.add("merchants", "{\"id\": 59, \"name\": \"Ridge Cellars\", \"country\": \"us\", \"hidden\": false, \"max_bottles\": 12}");
        rule.add("prices", "{\"id\": 590, \"vintage_id\": 1900, \"merchant_id\": 59, \"amount\": 30.0, \"currency\": \"USD\", \"type\": \"xdo\"}");
        // The 2016 at 18.00 carries inventory 5, the stock the sheet checks when 6 are picked; the
        // 2015's 30.00 price has no inventory.
        rule.add("prices", "{\"id\": 591, \"vintage_id\": 1901, \"merchant_id\": 59, \"amount\": 18.0, \"currency\": \"USD\", \"type\": \"xdo\", \"inventory\": 5}");
    }

    /**
     * A RecyclerView has no child views until a layout pass, so tests call this before getChildAt.
     * measure(0, 0) passes UNSPECIFIED specs, and the 480 by 1600 layout gives room for every row
     * these tests count. It is called again after the adapter changes so the new rows get bound.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The wine page's price line opens the buying options; a vintage opens its add to cart sheet. */
    @Test
    public void winePagePricesLeadToTheVintagesAndTheirSheet() throws Exception {
        seedRidgeMerlot();
        // Opens the page of vintage 1901, the 2016, whose one offer is USD 18.00.
        Intent pageIntent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1901L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, pageIntent).setup().get();
        TextView priceLine = page.findViewById(R.id.buying_options);
        // The price line turns visible only once prices have loaded, so its text is read after the
        // wait.
        ServerRule.waitFor(() -> priceLine.getVisibility() == View.VISIBLE);
        assertEquals("Buying options from USD 18.00", priceLine.getText().toString());

        priceLine.performClick();
        // Under Robolectric the click starts nothing; the shadow records the intent, which the
        // test then builds into the next screen.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(BuyingOptionsActivity.class.getName(), intent.getComponent().getClassName());
        BuyingOptionsActivity activity = Robolectric.buildActivity(BuyingOptionsActivity.class, intent).setup().get();
        // The progress bar going away marks the list as loaded.
        ServerRule.waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        RecyclerView list = laidOut(activity.recyclerView);
        // 2017 has no price; the two others, then the way to the online shops.
        assertEquals(3, list.getChildCount());
        assertEquals("2015", ((TextView) list.getChildAt(0).findViewById(R.id.vintage_year)).getText().toString());
        // Child 0 is the 2015 and child 1 the 2016 with its 18.00 price.
        assertEquals("USD 18.00", ((TextView) list.getChildAt(1).findViewById(R.id.vintage_price)).getText().toString());
        assertEquals("Show online shops", ((TextView) list.getChildAt(2)).getText().toString());

        // The shops' offers are shown sorted by price, above the vintages loaded again.
        list.getChildAt(2).performClick();
        ServerRule.waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        laidOut(list);
        // Header, two offers and the two priced vintages: 1 + 2 + 2 = 5 children.
        assertEquals(5, list.getChildCount());
        assertEquals("Sorted by price", ((TextView) list.getChildAt(0)).getText().toString());
        // The 18.00 offer sorts above the 30.00 one, and it is for the same 2016 the page came
        // from, so no other-vintage message shows.
        BuyingOptionViewHolder offer = (BuyingOptionViewHolder) list.getChildViewHolder(list.getChildAt(1));
        assertEquals("Sold by Ridge Cellars", offer.soldBy.getText().toString());
        assertEquals("United States", offer.location.getText().toString());
        assertEquals("USD 18.00", offer.buyButton.getText().toString());
        assertEquals(View.GONE, offer.alternateVintageMessageContainer.getVisibility());
        // The 30.00 offer is Ridge Cellars' 2015, another vintage than the 2016, so its row names
        // that vintage.
        BuyingOptionViewHolder other = (BuyingOptionViewHolder) list.getChildViewHolder(list.getChildAt(2));
        assertEquals("USD 30.00", other.buyButton.getText().toString());
        assertEquals(View.VISIBLE, other.alternateVintageMessageContainer.getVisibility());
        assertEquals("The 2015 vintage", other.alternateVintage.getText().toString());

        offer.buyButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuantityPickerBottomSheetActivity.class.getName(), next.getComponent().getClassName());
        // The sheet screen learns which vintage to quote from the vintage_id extra.
        assertEquals(1901L, next.getLongExtra("vintage_id", 0));
    }

    /**
     * Opens the picker from the sheet's bottle count and waits until the child fragment tagged
     * quantityPicker is added. It then sets the value and confirms with OK. The quote that follows
     * arrives later, so callers wait for its result.
     */
    static void pick(AddToCartBottomSheetFragment sheet, int bottles) throws Exception {
        sheet.binding.numBottles.performClick();
        ServerRule.waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag("quantityPicker") != null);
        QuantityPickerBottomSheetDialogFragment picker = (QuantityPickerBottomSheetDialogFragment) sheet.getChildFragmentManager().findFragmentByTag("quantityPicker");
        picker.picker.setValue(bottles);
        picker.getView().findViewById(R.id.quantity_ok).performClick();
    }

    /** The sheet prices the bottles picked; the shop's limit is told in a dialog, a short stock in the sheet. */
    @Test
    public void addToCartSheetQuotesThePickedBottles() throws Exception {
        seedRidgeMerlot();
        // As the buying options open it for the 2016.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyingOptionsActivity.class).putExtra("wine_id", 190L);
        BuyingOptionsActivity options = Robolectric.buildActivity(BuyingOptionsActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> options.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // With no vintage_id extra the rows are the 2015, the 2016 and the shops row, so child 1
        // is the 2016 at USD 18.00.
        laidOut(options.recyclerView).getChildAt(1).performClick();
        intent = shadowOf(options).getNextStartedActivity();
        QuantityPickerBottomSheetActivity activity = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, intent).setup().get();
        AddToCartBottomSheetFragment sheet = (AddToCartBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("addToCart");
        // The add button turns enabled only once the prices have come in, so the picks come after
        // this wait.
        ServerRule.waitFor(() -> sheet.binding.addToCart.isEnabled());

        pick(sheet, 4);
        // 4 bottles at 18.00 each: 4 × 18.00 = USD 72.00.
        ServerRule.waitFor(() -> sheet.binding.price.getText().toString().equals("USD 72.00"));
        assertEquals("4 bottles", sheet.binding.numBottles.getText().toString());

        // 13 is one over the shop's max_bottles of 12.
        pick(sheet, 13);
        ServerRule.waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag("quoteErrorDialog") != null);
        DialogFragment dialog = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("quoteErrorDialog");
        // getDialog being set shows the dialog was created, not just the fragment added.
        assertNotNull(dialog.getDialog());
        assertEquals("Ridge Cellars sells at most 12 bottles per order", dialog.requireArguments().getString("message"));
        // The 13 bottles are kept, and an add of them is refused as the quote was.
        sheet.binding.addToCart.performClick();
        ServerRule.waitFor(() -> sheet.binding.errorText.getText().toString().equals("Ridge Cellars sells at most 12 bottles per order"));
        // No cart row for shop 59, so the refused add created none.
        assertNull(rule.server.find("carts", "merchant_id", "59"));

        // 6 is within the limit of 12 but over the 2016's inventory of 5, so the sheet shows the
        // stock message and keeps 6 as fallbackQuantity.
        pick(sheet, 6);
        ServerRule.waitFor(() -> sheet.binding.errorText.getText().toString().equals("Only 5 bottles left"));
        assertEquals(Integer.valueOf(6), sheet.fallbackQuantity);
    }

    /** A vintage row and a shop's offer that is not the server's first open the sheet at the price they show, and the add goes into that shop's cart. */
    @Test
    public void offerSheetAddsTheTappedShopsPrice() throws Exception {
        seedRidgeMerlot();
        // Northgate sells the 2016 at 15.50, under Ridge Cellars' 18.00, and sets no max_bottles.
        rule.add("merchants", "{\"id\": 58, \"name\": \"Northgate\", \"country\": \"us\", \"hidden\": false}");
        rule.add("prices", "{\"id\": 592, \"vintage_id\": 1901, \"merchant_id\": 58, \"amount\": 15.5, \"currency\": \"USD\", \"type\": \"xdo\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyingOptionsActivity.class).putExtra("wine_id", 190L).putExtra("vintage_id", 1901L);
        BuyingOptionsActivity options = Robolectric.buildActivity(BuyingOptionsActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> options.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        View row = laidOut(options.recyclerView).getChildAt(1);
        // The 2016 row shows 15.50, the lower of its two prices.
        assertEquals("USD 15.50", ((TextView) row.findViewById(R.id.vintage_price)).getText().toString());
        row.performClick();
        AddToCartBottomSheetFragment rowSheet = (AddToCartBottomSheetFragment) Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, shadowOf(options).getNextStartedActivity())
                .setup().get().getSupportFragmentManager().findFragmentByTag("addToCart");
        ServerRule.waitFor(() -> rowSheet.binding.addToCart.isEnabled());
        assertEquals("USD 15.50", rowSheet.binding.price.getText().toString());

        // Child 2 is the shops row below the 2015 and 2016 rows.
        laidOut(options.recyclerView).getChildAt(2).performClick();
        ServerRule.waitFor(() -> options.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // Offers sort by price, so Northgate's 15.50 sits first, right under the header.
        BuyingOptionViewHolder offer = (BuyingOptionViewHolder) options.recyclerView.getChildViewHolder(laidOut(options.recyclerView).getChildAt(1));
        assertEquals("Sold by Northgate", offer.soldBy.getText().toString());

        offer.buyButton.performClick();
        QuantityPickerBottomSheetActivity activity = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
        AddToCartBottomSheetFragment sheet = (AddToCartBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("addToCart");
        ServerRule.waitFor(() -> sheet.binding.addToCart.isEnabled());
        assertEquals("USD 15.50", sheet.binding.price.getText().toString());
        sheet.binding.addToCart.performClick();
        // The add starts the cart screen, whose intent carries the id used to find the cart on the
        // server.
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JsonObject cart = rule.server.find("carts", "id", String.valueOf(shadowOf(activity).getNextStartedActivity().getLongExtra("ARG_SHOPPING_CART_ID", 0)));
        // The cart is Northgate's (58) and holds its price 592, not Ridge Cellars' offer.
        assertEquals(58, cart.get("merchant_id").getAsLong());
        assertEquals(592, cart.getAsJsonArray("items").get(0).getAsJsonObject().get("price_id").getAsLong());
    }

    /** The prices cannot be loaded: the sheet closes. */
    @Test
    public void sheetClosesWhenPricesCannotBeLoaded() throws Exception {
        // Nothing answers at this address.
        api.ApiClient.baseUrl = "http://127.0.0.1:1/api/";
        // After the address change the client is reset, so every request goes to port 1 on the
        // local host.
        api.ApiClient.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuantityPickerBottomSheetActivity.class).putExtra("vintage_id", 1002L);
        QuantityPickerBottomSheetActivity activity = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, intent).setup().get();
        // The sheet closes by finishing its activity; the test passes once that happens.
        ServerRule.waitFor(activity::isFinishing);
    }
}

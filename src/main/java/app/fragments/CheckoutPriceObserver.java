/*
 * Feeds checkout results into the add-to-cart sheet, and the type given at construction picks one
 * of two jobs. For type 0 it picks a price from merchant price lists. Under searchTag "WE results"
 * it takes the cheapest price among merchants whose status is 3. Otherwise it takes the first
 * price of the first merchant that has prices, records that merchant's id if none is set, and
 * opens the merchant through MerchantNavigator. It then selects the price and enables add-to-cart,
 * or dismisses the sheet when no price is chosen. Any other type stores a Subtotal and refreshes
 * the bottle-count label.
 */
package app.fragments;

import androidx.lifecycle.Observer;
import app.navigation.MerchantNavigator;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.fragments.AddToCartBottomSheetFragment;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.jsonModels.Subtotal;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.views.R;

import java.util.Iterator;

public final class CheckoutPriceObserver implements Observer {
    /**
     * 0 routes onChanged to the price branch; every other value is treated as a Subtotal update.
     */
    public final int type;
    public final AddToCartBottomSheetFragment fragment;

    public CheckoutPriceObserver(AddToCartBottomSheetFragment addToCartFragment, int i) {
        this.type = i;
        this.fragment = addToCartFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                AddToCartBottomSheetFragment addToCartFragment = this.fragment;
                // obj must be a MerchantCheckoutPricesAndAvailability when type is 0, or the cast
                // throws ClassCastException.
                MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability = (MerchantCheckoutPricesAndAvailability) obj;
                if (merchantCheckoutPricesAndAvailability != null && merchantCheckoutPricesAndAvailability.merchants_with_prices != null) {
                    if ("WE results".equals(addToCartFragment.searchTag)) {
                        // Pick the cheapest price among merchants with status 3
                        CheckoutPriceBackend checkoutPriceBackend2 = new CheckoutPriceBackend();
                        // The search starts from a very large amount so that any real price is
                        // lower. If no merchant with status 3 has prices, the placeholder is kept
                        // and selectedPrice becomes null.
                        checkoutPriceBackend2.amount = (float) Integer.MAX_VALUE;
                        for (MerchantWithCheckoutPrices merchantWithCheckoutPrices : merchantCheckoutPricesAndAvailability.merchants_with_prices) {
                            if (merchantWithCheckoutPrices.merchant.getStatus() == 3 && merchantWithCheckoutPrices.prices != null && !merchantWithCheckoutPrices.prices.isEmpty()) {
                                Iterator<CheckoutPriceBackend> it = merchantWithCheckoutPrices.prices.iterator();
                                while (it.hasNext()) {
                                    CheckoutPriceBackend next = it.next();
                                    // The strict comparison keeps the first of equal amounts; for
                                    // amounts 12.5, 9.0 and 9.0 the first 9.0 wins.
                                    if (next.amount < checkoutPriceBackend2.amount) {
                                        checkoutPriceBackend2 = next;
                                    }
                                }
                            }
                        }
                        // With prices 12.5 and 9.0 the result is the 9.0 entry; with no qualifying
                        // prices the amount stays Integer.MAX_VALUE, which fails the test, giving
                        // null.
                        addToCartFragment.selectedPrice = checkoutPriceBackend2.amount < Integer.MAX_VALUE ? checkoutPriceBackend2 : null;
                    } else {
                        Iterator<MerchantWithCheckoutPrices> it2 = merchantCheckoutPricesAndAvailability.merchants_with_prices.iterator();
                        while (it2.hasNext()) {
                            MerchantWithCheckoutPrices next2 = it2.next();
                            // If no merchant has prices, selectedPrice keeps whatever value it
                            // held before this call.
                            if (next2.prices != null && !next2.prices.isEmpty()) {
                                addToCartFragment.selectedPrice = next2.prices.get(0);
                                // An id that is already set is kept, so only the price changes on
                                // a later update.
                                if (addToCartFragment.selectedMerchantId == null) {
                                    addToCartFragment.selectedMerchantId = next2.merchant.getId();
                                }
                                MerchantNavigator.open(next2.merchant);
                                // Stopping here means at most one merchant is opened per update.
                                break;
                            }
                        }
                    }
                }
                // This also runs when obj or its merchant list is null, so the existing
                // selectedPrice decides between dismissing and selecting.
                CheckoutPrice checkoutPrice = addToCartFragment.selectedPrice;
                if (checkoutPrice == null) {
                    addToCartFragment.dismiss();
                    return;
                } else {
                    addToCartFragment.selectPrice(checkoutPrice.id);
                    addToCartFragment.binding.addToCart.setEnabled(true);
                    return;
                }
            default:
                AddToCartBottomSheetFragment addToCartFragment2 = this.fragment;
                Subtotal subtotal = (Subtotal) obj;
                // Subtotals are keyed by bottle count, so a second Subtotal for the same count
                // replaces the first.
                addToCartFragment2.subtotals.put(subtotal.bottleCount, subtotal);
                addToCartFragment2.applySubtotal(subtotal);
                addToCartFragment2.pendingQuantity = null;
                // The plural form is chosen from bottleCount, which also fills the number in the
                // text.
                addToCartFragment2.binding.numBottles.setText(addToCartFragment2.getResources().getQuantityString(R.plurals.num_bottles, addToCartFragment2.bottleCount, Integer.valueOf(addToCartFragment2.bottleCount)));
                return;
        }
    }
}

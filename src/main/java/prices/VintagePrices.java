/*
 * Collects the merchant price lists for one vintage and finds the cheapest price by walking every
 * availability, every merchant in it and every price of that merchant.
 */
package prices;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.util.ArrayList;
import java.util.List;

/**
 * The checkout prices held for one vintage.
 */
public class VintagePrices {

    public final List<MerchantCheckoutPricesAndAvailability> prices = new ArrayList<>();

    public void add(MerchantCheckoutPricesAndAvailability availability) {
        prices.add(availability);
    }

    /** The lowest price of any merchant, or null. */
    public CheckoutPriceBackend getBestPrice() {
        // Null merchant lists and null price lists are skipped, and so are prices with no amount;
        // if no price has an amount, the result is null.
        CheckoutPriceBackend best = null;
        for (MerchantCheckoutPricesAndAvailability availability : prices) {
            if (availability.merchants_with_prices == null) {
                continue;
            }
            for (MerchantWithCheckoutPrices merchant : availability.merchants_with_prices) {
                if (merchant.prices == null) {
                    continue;
                }
                for (CheckoutPriceBackend price : merchant.prices) {
                    // The strict less-than keeps the first of equal amounts: for 12, 9, 9 the
                    // first 9 is returned.
                    if (price.amount != null && (best == null || price.amount < best.amount)) {
                        best = price;
                    }
                }
            }
        }
        return best;
    }
}

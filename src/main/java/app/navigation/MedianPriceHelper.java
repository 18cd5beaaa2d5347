package app.navigation;

import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;

/**
 * Compares a wine's price with the median price of its style.
 */
public class MedianPriceHelper {

    /** Whether both prices are known, positive and in the same currency. */
    public static boolean isAvailable(Price price, StyleMedianPriceBackend styleMedianPrice) {
        if (price == null || price.getAmount() == null || price.getAmount() <= 0f
                || styleMedianPrice == null || styleMedianPrice.median == null || styleMedianPrice.median.amount <= 0f) {
            return false;
        }
        return price.getCurrency() == null || styleMedianPrice.median.currency == null
                || price.getCurrency().equals(styleMedianPrice.median.currency);
    }

    /** How far the price lies below the median, in percent of the median (negative when above). */
    public static int percentBelowMedian(Price price, StyleMedianPriceBackend styleMedianPrice) {
        float median = styleMedianPrice.median.amount;
        return Math.round((median - price.getAmount()) * 100f / median);
    }
}

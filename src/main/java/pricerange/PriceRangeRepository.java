package pricerange;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import java.util.Currency;

/**
 * The market's bottle price range, kept in the preferences under "price_range".
 */
public class PriceRangeRepository {

    public static void save(PriceRange priceRange) {
        CoreApplication.instance.getPreferences().edit().putString("price_range", new Gson().toJson(priceRange)).apply();
    }

    /**
     * Keeps the user's usual price per bottle (start to end) as the range's defaults, within the
     * saved range's bounds, or 0 to 100 (the price picker's) before any.
     */
    public static void saveUsualPrice(int start, int end, Currency currency) {
        PriceRange priceRange = getPriceRange();
        if (priceRange == null) {
            priceRange = new PriceRange();
            priceRange.price_range = new Range();
            priceRange.price_range.maximum = 100;
        }
        priceRange.currency = currency.getCurrencyCode();
        priceRange.defaults = new Range();
        priceRange.defaults.minimum = start;
        priceRange.defaults.maximum = end;
        save(priceRange);
    }

    /** The saved range, or null when none was saved. */
    public static PriceRange getPriceRange() {
        String json = CoreApplication.instance.getPreferences().getString("price_range", null);
        return json == null ? null : new Gson().fromJson(json, PriceRange.class);
    }
}

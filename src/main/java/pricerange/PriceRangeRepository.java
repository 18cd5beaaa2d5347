package pricerange;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.PriceRange;

/**
 * The market's bottle price range, kept in the preferences under "price_range".
 */
public class PriceRangeRepository {

    public static void save(PriceRange priceRange) {
        CoreApplication.instance.getPreferences().edit().putString("price_range", new Gson().toJson(priceRange)).apply();
    }

    /** The saved range, or null when none was saved. */
    public static PriceRange getPriceRange() {
        String json = CoreApplication.instance.getPreferences().getString("price_range", null);
        return json == null ? null : new Gson().fromJson(json, PriceRange.class);
    }
}

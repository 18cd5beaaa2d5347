package pricing;

import com.soltator.restmanager.vivinomodels.PriceRange;

import pricerange.PriceRangeRepository;

/**
 * The price range of the user's country, as last loaded; null when there is none.
 */
public class PriceRanges {
    public static PriceRange getPriceRange(boolean withDefaults) {
        PriceRange priceRange = PriceRangeRepository.getPriceRange();
        if (priceRange != null && !withDefaults && priceRange.price_range == null) {
            return null;
        }
        return priceRange;
    }
}

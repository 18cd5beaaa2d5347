/*
 * Holds one comparator for shipping services: by tax-inclusive price, then by display name.
 */
package app.sorting;

import com.soltator.databasemanager.othermodels.CarrierService;

import java.util.Comparator;

/**
 * Orders of shipping services.
 */
public class CarrierServiceComparators {

    /** The cheapest first; unpriced ones last, then by name. */
    public static final Comparator<CarrierService> DEFAULT = (a, b) -> {
        if (a.priceIncludingTax == null || b.priceIncludingTax == null) {
            // In this branch at least one price is null, so != is true only when exactly one is. A
            // null price on a gives 1, putting it after a priced b; two nulls fall through to the
            // names.
            if (a.priceIncludingTax != b.priceIncludingTax) {
                return a.priceIncludingTax == null ? 1 : -1;
            }
        } else if (a.priceIncludingTax.compareTo(b.priceIncludingTax) != 0) {
            return a.priceIncludingTax.compareTo(b.priceIncludingTax);
        }
        // String.valueOf turns a null name into the text "null", so it sorts among the names as
        // that word.
        return String.valueOf(a.serviceDisplayName).compareTo(String.valueOf(b.serviceDisplayName));
    };
}

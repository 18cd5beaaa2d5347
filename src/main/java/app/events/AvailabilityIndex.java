/*
 * Builds a lookup from vintage id to merchant price-and-availability entry out of one checkout
 * query result, and keeps the caller's key beside it. The constructor walks the result's vintages
 * list and skips any entry whose availability, or whose availability vintage, is null.
 */
package app.events;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvailabilityIndex {

    public String key;
    /**
     * Keyed by the availability vintage id; a later entry with the same id replaces an earlier
     * one.
     */
    public final Map<Long, MerchantCheckoutPricesAndAvailability> vintageAvailability = new HashMap<>();

    public AvailabilityIndex(String key, WineIndexCheckoutPricesAndAvailability queryResult) {

        this.key = key;

        // A null result or a null vintages list leaves the map empty.
        if (queryResult != null) {
            List<MerchantCheckoutPricesAndAvailability> vintages = queryResult.vintages;
            if (vintages != null) {
                for (MerchantCheckoutPricesAndAvailability current : vintages) {
                    PriceAvailabilityBackend availability = current.availability;
                    if (availability != null) {
                        PriceAvailabilityBackend.MyVintage vintage = availability.vintage;
                        if (vintage != null) {

                            // Copy the market from the query result onto each entry
                            current.market = queryResult.market;

                            // The stored value is the same object as in the query's list, so the
                            // market set above is also seen by anyone holding that list.
                            vintageAvailability.put(vintage.id, current);
                        }
                    }
                }
            }
        }
    }
}

/*
 * Holds a price range and whether the filter is enabled; both can be reassigned after
 * construction.
 */
package app.events;

import com.soltator.restmanager.vivinomodels.PriceRange;

public class PriceFilter {
    public boolean enabled;

    public PriceRange range;

    public PriceFilter(boolean enabled, PriceRange range) {
        this.enabled = enabled;
        this.range = range;
    }
}

/*
 * Holds optional Facets plus a filtered flag; which constructor runs decides both values.
 */
package app.events;

import com.soltator.restmanager.vivinomodels.Facets;

public class FacetsResult {

    public final Facets facets;
    public final boolean filtered;

    /**
     * Passing facets always marks the result as filtered.
     */
    public FacetsResult(Facets facets) {
        this.facets = facets;
        this.filtered = true;
    }

    /**
     * Here facets stays null, so readers must check it before use.
     */
    public FacetsResult(boolean filtered) {
        this.filtered = filtered;
        this.facets = null;
    }
}

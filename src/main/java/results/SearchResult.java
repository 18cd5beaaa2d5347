package results;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

/** One row of the wine search results: a vintage, its price when known, and what a tap does. */
public class SearchResult {
    public Vintage vintage;
    public PriceAvailabilityResponse.Price price;
    public View.OnClickListener clickListener;

    public SearchResult(Vintage vintage, PriceAvailabilityResponse.Price price, View.OnClickListener clickListener) {
        this.vintage = vintage;
        this.price = price;
        this.clickListener = clickListener;
    }
}

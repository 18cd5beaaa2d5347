package searchresults;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import results.SearchResult;

/**
 * A vintage found by the text search, with its price when known.
 */
public class SearchVintage extends SearchResult {
    public SearchVintage(Vintage vintage, PriceAvailabilityResponse.Price price, View.OnClickListener clickListener) {
        super(vintage, price, clickListener);
    }

    public PriceAvailabilityResponse.Price getPrice() {
        return price;
    }

    public long getId() {
        return vintage.getId();
    }
}

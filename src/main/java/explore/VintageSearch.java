/*
 * Builds one explore request and runs it synchronously with execute(). The request carries the
 * style, grape and region ids, each as a one-item list or null, plus the current currency and
 * page. PriceHelper turns a successful body into vintages and a price table, which are mapped to
 * Vintage models, filtered by priceRange and withPrices, and cut at perPage. Callers set page,
 * perPage, withPrices and priceRange before execute and read results afterwards. results is
 * replaced only on success, so a failed response leaves the previous value (null on a fresh
 * search), and an I/O failure propagates as IOException.
 */
package explore;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiClient;
import app.navigation.CurrencyHelper;
import app.navigation.PriceHelper;
import app.navigation.VintageMapper;
import retrofit2.Response;

/**
 * A search of the market's vintages (the server's explore) by wine style, grape, country or
 * region, run on the calling thread; results holds the vintages found, null when it failed.
 */
public class VintageSearch {
    public final Long grapeId;
    public final Long styleId;
    public final String countryCode;
    public final Long regionId;
    public final String query;
    /**
     * Passed to the explore call as is; the search itself never advances it.
     */
    public int page;
    /**
     * Caps the vintages kept after filtering; it is not sent with the request.
     */
    public int perPage = 20;
    /** Set by the callers; the explore call takes no such filter. */
    public int minRatingsCount;
    public boolean withPrices;
    public PriceRange priceRange;
    public List<Vintage> results;

    public VintageSearch(Long grapeId, Long styleId, String countryCode, Long regionId, String query) {
        this.grapeId = grapeId;
        this.styleId = styleId;
        this.countryCode = countryCode;
        this.regionId = regionId;
        this.query = query;
    }

    public void setPriceRange(PriceRange priceRange) {
        this.priceRange = priceRange;
    }

    public void execute() throws IOException {
        Response<ExploreResult> response = ApiClient.getInstance().getService().exploreUWPP(
                styleId != null ? Collections.singletonList(styleId) : null, null, null,
                grapeId != null ? Collections.singletonList(grapeId) : null, null,
                regionId != null ? Collections.singletonList(regionId) : null, null, null, null, null, null, null,
                CurrencyHelper.getCurrencyCode(), null, null, null, null, null, null, null, null, null, null, null,
                page, null, null, null, null, null, null, null, null, null, null, null, null, null).execute();
        if (response.isSuccessful() && response.body() != null) {
            PriceHelper.Result result = PriceHelper.fromExploreResult(response.body(), withPrices);
            List<Vintage> vintages = VintageMapper.toVintages(result.vintages);
            // Outside the price range, or without a price when one is asked for, a vintage is left out.
            List<Vintage> kept = new ArrayList<>();
            for (Vintage vintage : vintages) {
                // price stays null unless result.prices.c holds for this id, and an unpriced
                // vintage then passes the range test below; it is dropped only when withPrices is
                // set.
                PriceAvailabilityResponse.Price price = result.prices.c(vintage.getId()) ? result.prices.g(vintage.getId()) : null;
                // Both bounds are inclusive: with defaults 10 to 30, a price of 10 or 30 is kept
                // and 9.5 or 35 is dropped. A null range or null defaults disables the test.
                if (priceRange != null && priceRange.defaults != null && price != null
                        && (price.amount < priceRange.defaults.minimum || price.amount > priceRange.defaults.maximum)) {
                    continue;
                }
                if (withPrices && price == null) {
                    continue;
                }
                kept.add(vintage);
                // Stops once perPage vintages are kept, so with perPage 20 and 50 mapped, the
                // later ones are never checked.
                if (kept.size() == perPage) {
                    break;
                }
            }
            results = kept;
        }
    }
}

/*
 * Collects explore filters in public fields and turns them into an intent for the explore results
 * screen. The build step copies the filter fields into a fresh WineExplorerSearch, encodes that as
 * the intent's data URL through ExploreQueryUrls, and puts the merchant ids in extras. Each call
 * reads the fields afresh, so they must be set first, and one builder can make several intents.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

import java.util.ArrayList;

/**
 * Opens the explore results screen for a set of filters; a merchant id narrows them to that
 * merchant's wines, a highlighted merchant is shown first.
 */
public class ExploreIntentBuilder {
    public final Context context;
    public ArrayList<Long> wineStyleIds;
    public ArrayList<WineType> wineTypes;
    public ArrayList<String> countryCodes;
    public ArrayList<Long> grapeIds;
    public ArrayList<Long> foodPairingIds;
    public ArrayList<Long> regionIds;
    public ArrayList<Long> bottleSizeIds;
    public Long merchantId;
    public Long highlightedMerchantId;
    public Float averageRating;
    public ArrayList<Integer> wineYears;
    public Boolean wsa;
    public Integer wsaYear;
    public Boolean natural;
    public Float priceRangeMinimum;
    public Float priceRangeMaximum;
    /** The search the filters came from. */
    public WineExplorerSearch search;
    public String currency;
    public int intentFlags;

    public ExploreIntentBuilder(Context context) {
        this.context = context;
    }

    /**
     * A null field goes into the query as null, and the URL then leaves that parameter out.
     */
    public Intent build() {
        WineExplorerSearch query = new WineExplorerSearch();
        query.setWine_style_ids(wineStyleIds);
        query.setWine_types(wineTypes);
        query.setCountry_codes(countryCodes);
        query.setGrape_ids(grapeIds);
        query.setFood_pairing_ids(foodPairingIds);
        query.setRegion_ids(regionIds);
        query.setBottle_size_ids(bottleSizeIds);
        query.setAverage_rating(averageRating);
        query.setWine_years(wineYears);
        query.setWsa(wsa);
        query.setWsa_year(wsaYear);
        query.setNatural(natural);
        query.setPrice_range_minimum(priceRangeMinimum);
        query.setPrice_range_maximum(priceRangeMaximum);
        query.setCurrency(currency);
        Intent intent = new Intent();
        // The class name is resolved in the package of the given context.
        intent.setClassName(context, "com.soltator.activities.ExploreResultsActivity");
        intent.setData(Uri.parse(ExploreQueryUrls.toUrl(query)));
        // The merchant extras are put only when set, so the results screen can tell an absent id
        // from any real value.
        if (merchantId != null) {
            intent.putExtra("merchant_id", merchantId.longValue());
        }
        if (highlightedMerchantId != null) {
            intent.putExtra("highlighted_merchant_id", highlightedMerchantId.longValue());
        }
        // intentFlags is 0 unless set, which adds no flags.
        intent.addFlags(intentFlags);
        return intent;
    }

    /**
     * A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK in intentFlags for
     * startActivity to succeed.
     */
    public void start() {
        context.startActivity(build());
    }
}

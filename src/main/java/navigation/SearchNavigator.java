/*
 * Callers set filters in the public fields, then open() starts the wine explorer screen with them
 * as intent extras.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens the wine explorer filtered by what the search matched: grapes, styles, regions or
 * countries, a minimum rating and a merchant.
 */
public class SearchNavigator {
    public final Context context;
    public Float minRating;
    public Long merchantId;
    public ArrayList<Long> grapeIds;
    public ArrayList<Long> wineStyleIds;
    public ArrayList<Long> regionIds;
    public ArrayList<String> countryCodes;

    public SearchNavigator(Context context) {
        this.context = context;
    }

    public void open() {
        Intent intent = new Intent().setClassName(context, "com.soltator.activities.WineExplorerActivity");
        // The id and code lists are always put, so a list left null is sent as a null extra.
        intent.putExtra("grape_ids", grapeIds);
        intent.putExtra("wine_style_ids", wineStyleIds);
        intent.putExtra("region_ids", regionIds);
        intent.putExtra("country_codes", countryCodes);
        // Rating and merchant are added only when set, so the screen finds no extra for a missing
        // one instead of a default value.
        if (minRating != null) {
            intent.putExtra("min_rating", minRating.floatValue());
        }
        if (merchantId != null) {
            intent.putExtra("merchant_id", merchantId.longValue());
        }
        context.startActivity(intent);
    }
}

/*
 * Collects explorer filters in public fields and starts the wine explorer with some of them as
 * extras. The fields must be set before navigate runs. The list and source extras are put even
 * when null, while the rating and price extras are added only when their values are set.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;

import com.soltator.activities.WineExplorerActivity;
import com.soltator.databasemanager.othermodels.WineType;

import java.util.ArrayList;

/** Opens the wine explorer with the filters set on it. */
public class FilterNavigator {
    public final Activity activity;
    public ArrayList<Long> styleIds;
    public ArrayList<WineType> wineTypes;
    public ArrayList<String> countryCodes;
    public ArrayList<Long> grapeIds;
    public ArrayList<Long> foodPairingIds;
    public ArrayList<Long> regionIds;
    public ArrayList<Long> bottleSizeIds;
    public Float averageRating;
    public ArrayList<Integer> wineYears;
    public Boolean wsa;
    public Integer wsaYear;
    public Boolean natural;
    public Float priceMin;
    public Float priceMax;
    public String source;

    public FilterNavigator(Activity activity) {
        this.activity = activity;
    }

    /** The explorer searches by grapes, styles, regions, countries, a minimum rating and a price range. */
    public void navigate() {
        Intent intent = new Intent(activity, WineExplorerActivity.class);
        // The lists go in as Serializable ArrayLists; a null list puts a null extra under its key.
        intent.putExtra("grape_ids", grapeIds);
        intent.putExtra("wine_style_ids", styleIds);
        intent.putExtra("region_ids", regionIds);
        intent.putExtra("country_codes", countryCodes);
        // Unboxing only after the null check avoids a NullPointerException when no rating was set.
        if (averageRating != null) {
            intent.putExtra("min_rating", averageRating.floatValue());
        }
        // A minimum of 0 is still sent, because only null is skipped.
        if (priceMin != null) {
            intent.putExtra("price_min", priceMin.floatValue());
        }
        // No maximum (Float.MAX_VALUE) is no end to the range.
        if (priceMax != null && priceMax != Float.MAX_VALUE) {
            // For example, priceMax 50f puts price_max 50.0, while Float.MAX_VALUE or null puts no
            // price_max at all.
            intent.putExtra("price_max", priceMax.floatValue());
        }
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }
}

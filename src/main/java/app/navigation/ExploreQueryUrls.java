package app.navigation;

import android.net.Uri;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

import java.util.List;

/**
 * An explore query as the explore results screen's URL: one parameter for each filter set.
 */
public class ExploreQueryUrls {
    public static String toUrl(WineExplorerSearch search) {
        // appendQueryParameter percent-encodes keys and values, so the "[]" in the list keys comes
        // out encoded.
        Uri.Builder builder = new Uri.Builder().scheme("soltator").authority("explore");
        if (search == null) {
            return builder.build().toString();
        }
        add(builder, "wine_style_ids[]", search.getWine_style_ids());
        add(builder, "region_ids[]", search.getRegion_ids());
        add(builder, "bottle_size_ids[]", search.getBottle_size_ids());
        if (search.getWine_types() != null) {
            // Wine types are written by their enum name, not by their toString.
            for (WineType type : search.getWine_types()) {
                builder.appendQueryParameter("wine_types[]", type.name());
            }
        }
        add(builder, "country_codes[]", search.getCountry_codes());
        add(builder, "grape_ids[]", search.getGrape_ids());
        // Food pairing ids go out under the key "food_ids[]".
        add(builder, "food_ids[]", search.getFood_pairing_ids());
        add(builder, "wine_years[]", search.getWine_years());
        add(builder, "min_rating", search.getAverage_rating());
        add(builder, "wsa", search.getWsa());
        add(builder, "wsa_year", search.getWsa_year());
        add(builder, "natural", search.getNatural());
        add(builder, "price_range_min", search.getPrice_range_minimum());
        add(builder, "price_range_max", search.getPrice_range_maximum());
        add(builder, "currency_code", search.getCurrency());
        return builder.build().toString();
    }

    /**
     * For example, the list [1, 2] under "grape_ids[]" appends the key twice, with values 1 and 2,
     * and a Float 3.5 under "min_rating" gives min_rating=3.5. A null item inside a list is
     * written as the text "null".
     */
    private static void add(Uri.Builder builder, String key, Object value) {
        if (value instanceof List) {
            for (Object item : (List) value) {
                builder.appendQueryParameter(key, String.valueOf(item));
            }
        } else if (value != null) {
            builder.appendQueryParameter(key, String.valueOf(value));
        }
    }
}

/*
 * Sends a find wines analytics event through the shared Analytics instance, labelling each filter
 * value with a fixed name.
 */
package filteranalytics;

import java.util.List;

import analytics.Analytics;

/** Tracks the searches made from the wine filters. */
public class FilterAnalytics {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final FilterAnalytics INSTANCE = new FilterAnalytics();

    public static FilterAnalytics getInstance() {
        return INSTANCE;
    }

    public void trackFindWines(Analytics.AnalyticsEvent event, List<?> wineTypes, float priceMin, float priceMax, float averageRating,
                               List<?> styleIds, List<?> regionIds, List<?> grapeIds, List<?> countryCodes, List<?> foodPairingIds,
                               List<?> wineYears, Boolean wsa, Boolean natural, List<?> bottleSizeIds) {
        // The arguments after the event go as thirteen alternating name and value pairs. Values
        // pass through as given, nulls included.
        Analytics.getInstance().trackAnalyticsEvent(event,
                "Wine types", wineTypes,
                "Price min", priceMin,
                "Price max", priceMax,
                "Average rating", averageRating,
                "Wine styles", styleIds,
                "Regions", regionIds,
                "Grapes", grapeIds,
                "Countries", countryCodes,
                "Food pairings", foodPairingIds,
                "Years", wineYears,
                "Wine style awards", wsa,
                "Natural", natural,
                "Bottle sizes", bottleSizeIds);
    }
}

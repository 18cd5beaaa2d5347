package app.navigation;

import analytics.Analytics;

/**
 * Logs a tap on a market band.
 */
public class BandClickTracker {
    public static void trackClick(Enum bandType) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Action", "Click", "Band", String.valueOf(bandType));
    }
}

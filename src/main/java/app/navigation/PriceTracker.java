/*
 * Reports a tap on a price shown in a market band as one analytics event carrying the action text
 * and the band's view type name.
 */
package app.navigation;

import analytics.Analytics;
import bands.BandViewType;

/**
 * Tracking of taps on the prices that market bands show.
 */
public class PriceTracker {
    public enum Event {
        PRICE_TAPPED("Price tapped");

        public final String action;

        Event(String action) {
            this.action = action;
        }

        public void track(BandViewType viewType) {
            // A null view type is passed on as null instead of calling name() on it.
            Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Action", action, "Band view type", viewType != null ? viewType.name() : null);
        }
    }
}

/*
 * Sends market band tap events to Analytics.
 */
package navigation;

import analytics.Analytics;

/**
 * Tracking of taps in the market's bands.
 */
public class MarketTracking {
    public enum Event {
        PREFERENCE_LIST_ITEM_TAPPED("Preference list item");

        public final String action;

        Event(String action) {
            this.action = action;
        }

        public void track(String source) {
            // Logged as MARKET_ACTION_BAND, with an Action property set to the event's label and a
            // Source property set to the caller's source.
            Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Action", action, "Source", source);
        }
    }
}

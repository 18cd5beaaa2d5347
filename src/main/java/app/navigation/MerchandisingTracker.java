package app.navigation;

import analytics.Analytics;

/**
 * What a user does on a merchandising band's offers, for the analytics log.
 */
public class MerchandisingTracker {

    public enum Event {
        PRICE_TAPPED;

        public void track(Enum bandType) {
            Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Action", name(), "Band", String.valueOf(bandType));
        }
    }
}

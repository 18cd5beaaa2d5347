package app.navigation;

import app.bands.BandType;
import tracking.AnalyticsTracker;

/**
 * Market band events, each tracked with the band it came from.
 */
public class TrackingEvents {

    public enum Event {
        PREFERENCE_BUTTON_TAPPED;

        public void track(BandType source) {
            AnalyticsTracker.track(name(), "Band type", source != null ? source.name() : null);
        }
    }
}

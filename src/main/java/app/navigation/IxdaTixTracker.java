package app.navigation;

import app.bands.BandType;
import tracking.AnalyticsTracker;

/**
 * Wine club events, each tracked with the band it came from.
 */
public class IxdaTixTracker {

    public enum Event {
        SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE;

        public void track(BandType source) {
            AnalyticsTracker.track(name(), "Band type", source != null ? source.name() : null);
        }
    }
}

package app.navigation;

import android.util.Log;

/**
 * What a user does on the market's cards, for the analytics log.
 */
public class MarketTracker {

    public enum Event {
        WINE_TAPPED;

        public void track(Enum cardType) {
            Log.d("MarketTracker", name() + " " + cardType);
        }
    }
}

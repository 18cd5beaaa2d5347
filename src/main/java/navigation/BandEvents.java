package navigation;

import android.util.Log;

/**
 * What a user does in a market band, for the analytics log.
 */
public class BandEvents {

    public enum Action {
        WINE_TAPPED;

        public void track(String context) {
            Log.d("BandEvents", name() + " " + context);
        }
    }
}

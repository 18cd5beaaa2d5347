package app.market;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import host.BandHost;
import ixdatix.BaseBand;

/**
 * A market super card band: each row is a BandItem, a card keyed by the wine it shows. The caches
 * are shared by all market bands and emptied when a new feed is built.
 */
public abstract class MarketBand extends BaseBand {

    public static Object cachedState;
    public static final Map primaryCache = new HashMap();
    public static final Map secondaryCache = new HashMap();

    public final FragmentActivity activity;

    /** One card: the key of the wine it shows. */
    public static class BandItem {
        public final String key;

        public BandItem(String key) {
            this.key = key;
        }
    }

    public MarketBand(BandHost host, FragmentActivity activity) {
        super(host);
        this.activity = activity;
    }
}

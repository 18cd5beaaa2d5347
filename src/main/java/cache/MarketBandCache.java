package cache;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The vintages the market bands loaded, by id, for the rows that open them.
 */
public class MarketBandCache {

    static final Map<Long, Vintage> vintages = new HashMap<>();

    public static synchronized void cacheVintages(List<Vintage> list) {
        for (Vintage vintage : list) {
            vintages.put(vintage.getId(), vintage);
        }
    }

    public static synchronized Vintage get(long vintageId) {
        return vintages.get(vintageId);
    }
}

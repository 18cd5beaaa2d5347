/*
 * Keeps regions returned by the server in one process-wide map keyed by region id; putting a
 * region with an id already present replaces the earlier one.
 */
package app.navigation;

import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.util.HashMap;
import java.util.Map;

/**
 * The regions the server last returned, by region id.
 */
public class RegionCache {

    public static final Map<Long, RegionBackend> regions = new HashMap<>();

    public static synchronized void put(RegionBackend region) {
        regions.put(region.getId(), region);
    }

    /**
     * Null when no region with that id was put.
     */
    public static synchronized RegionBackend get(long regionId) {
        return regions.get(regionId);
    }
}

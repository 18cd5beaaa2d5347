package cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reviews kept in memory by key; callers lock the cache itself around entries.
 */
public class ReviewCache<K, V> {
    public final Map<K, V> entries = new LinkedHashMap<>();
}

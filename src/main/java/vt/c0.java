package vt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Kotlin's map helpers under their shrunk name.
 */
public final class c0 {
    /** toMutableMap: a modifiable copy keeping the order. */
    public static <K, V> Map<K, V> Q0(Map<? extends K, ? extends V> map) {
        return new LinkedHashMap<>(map);
    }
}

package vt;

import java.util.Collection;

/**
 * Kotlin's collection helpers under their shrunk name.
 */
public final class o_2 {
    /** collectionSizeOrDefault: the size of a collection, else the default. */
    public static int F0(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}

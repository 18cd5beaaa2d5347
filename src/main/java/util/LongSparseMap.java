package util;

import androidx.collection.LongSparseArray;

/**
 * Values keyed by a long id.
 */
public class LongSparseMap<E> extends LongSparseArray<E> {

    public LongSparseMap(int initialCapacity) {
        super(initialCapacity);
    }
}

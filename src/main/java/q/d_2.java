/*
 * A LongSparseArray with short names for put, containsKey and get. Keys are kept sorted, and
 * lookups use binary search.
 */
package q;

import androidx.collection.LongSparseArray;

/**
 * Map from long keys to values (androidx LongSparseArray).
 */
public class d_2<E> extends LongSparseArray<E> {
    public d_2() {
        super();
    }

    public d_2(int initialCapacity) {
        super(initialCapacity);
    }

    public void k(long key, E value) {
        put(key, value);
    }

    public boolean c(long key) {
        return containsKey(key);
    }

    /**
     * Returns null for a key that is not present.
     */
    public E g(long key) {
        return get(key);
    }
}

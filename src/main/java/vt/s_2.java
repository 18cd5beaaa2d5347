package vt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Kotlin's collection helpers under their shrunk name.
 */
public final class s_2 {
    /** plus: a new list of the collection's elements followed by the iterable's. */
    public static <T> List<T> V0(Collection<? extends T> collection, Iterable<? extends T> elements) {
        ArrayList<T> result = new ArrayList<>(collection);
        for (T element : elements) {
            result.add(element);
        }
        return result;
    }
}

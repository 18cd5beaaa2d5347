/*
 * Predicate that accepts a HashMap whose first key in iteration order is one of keys.
 */
package app.listeners2;

import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

public final class ListKeyPredicate implements Predicate {

    public final List keys;

    public ListKeyPredicate(List list) {
        this.keys = list;
    }

    @Override
    public final boolean test(Object obj) {
        // An empty map makes next() throw NoSuchElementException.
        return keys.contains(((HashMap) obj).keySet().iterator().next());
    }
}

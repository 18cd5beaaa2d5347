package collections;

import java.util.HashSet;

/** A set of few elements. */
public class CompactSet<E> extends HashSet<E> {
}

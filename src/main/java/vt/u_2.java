package vt;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Kotlin's empty list under its shrunk name; a is the one instance.
 */
public final class u_2 extends AbstractList<Object> implements RandomAccess {
    public static final u_2 a = new u_2();

    private u_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}

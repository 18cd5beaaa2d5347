/*
 * Two nulls compare equal, null and non-null do not, and otherwise a.equals(b) decides.
 */
package equality;

/** Null-safe equality. */
public final class Equality {

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private Equality() {
    }
}

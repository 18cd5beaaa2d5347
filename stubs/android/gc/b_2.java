// Stand-in for Firebase Performance's optional value (shrunk name b_2).
package gc;

public class b_2<T> {
    private final T value;

    public b_2(T value) {
        this.value = value;
    }

    /** The value; only when c() is true. */
    public T b() {
        return value;
    }

    /** Whether there is a value. */
    public boolean c() {
        return value != null;
    }
}

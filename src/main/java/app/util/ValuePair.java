/*
 * Both references are final and set once by the constructor; either may be null.
 */
package app.util;

/** Two values held together. */
public class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * Wraps one int size, which is final after construction.
 */
package app.events;

public class SizeHolder {
    public final int size;

    public SizeHolder(int size) {
        this.size = size;
    }
}

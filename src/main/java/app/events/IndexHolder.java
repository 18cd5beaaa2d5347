/*
 * Wraps a single int index, fixed once the object is built.
 */
package app.events;

public class IndexHolder {
    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}

/*
 * Wraps an int count in a public field that callers can change.
 */
package app.events;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}

/*
 * Wraps one final primitive long id, the same shape as IdHolder.
 */
package app.events;

public class IdValue {
    public final long id;

    public IdValue(long id) {
        this.id = id;
    }
}

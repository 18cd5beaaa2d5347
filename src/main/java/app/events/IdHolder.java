/*
 * Wraps one primitive long id in a final field, so it can never be null.
 */
package app.events;

public class IdHolder {
    public final long id;

    public IdHolder(long id) {
        this.id = id;
    }
}

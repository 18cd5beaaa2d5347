/*
 * Wraps a boxed Long id, so an absent id can be expressed as null.
 */
package app.events;

public class OptionalIdHolder {
    public final Long id;

    public OptionalIdHolder(Long id) {
        this.id = id;
    }
}

/*
 * Pairs a long id with a boolean enabled flag, both fixed at construction.
 */
package app.events;

public class IdFlag {
    public final long id;
    public final boolean enabled;

    public IdFlag(long id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}

/*
 * Wraps a long id in a non-final field, unlike IdHolder and IdValue.
 */
package app.events;

public class MutableId {
    public long id;

    public MutableId(long id) {
        this.id = id;
    }
}

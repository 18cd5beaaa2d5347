/*
 * Pairs a long id with a name string in final fields.
 */
package app.events;

public class IdNamePair {
    public final long id;
    public final String name;

    public IdNamePair(long id, String name) {
        this.id = id;
        this.name = name;
    }
}

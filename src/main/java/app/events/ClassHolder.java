/*
 * Carries a raw Class reference in a final field set at construction.
 */
package app.events;

public class ClassHolder {
    public final Class type;

    public ClassHolder(Class type) {
        this.type = type;
    }
}

/*
 * Carries one name string in a final field, fixed at construction.
 */
package app.events;

public class NameHolder {
    public final String name;

    public NameHolder(String name) {
        this.name = name;
    }
}

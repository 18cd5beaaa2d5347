/*
 * Carries one label string in a final field; null is accepted.
 */
package app.events;

public class LabelHolder {
    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}

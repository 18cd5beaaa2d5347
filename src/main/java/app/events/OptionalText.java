/*
 * Holds optional text; the no-argument constructor leaves it null.
 */
package app.events;

public class OptionalText {

    public final String text;

    public OptionalText(String text) {
        this.text = text;
    }

    public OptionalText() {
        text = null;
    }
}

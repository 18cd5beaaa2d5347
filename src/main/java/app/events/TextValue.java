/*
 * Wraps one final text string, set once by the constructor.
 */
package app.events;

public class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }
}

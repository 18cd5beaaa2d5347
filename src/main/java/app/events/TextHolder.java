/*
 * Wraps one final string; a null argument is stored as given.
 */
package app.events;

public class TextHolder {
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}

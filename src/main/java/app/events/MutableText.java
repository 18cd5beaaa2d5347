/*
 * Wraps a string in a non-final public field that may be reassigned.
 */
package app.events;

public class MutableText {
    public String text;

    public MutableText(String text) {
        this.text = text;
    }
}

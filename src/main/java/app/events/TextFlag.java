/*
 * Pairs a text string with a boolean flag, both final.
 */
package app.events;

public class TextFlag {
    public final String text;
    public final boolean flag;

    public TextFlag(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}

/*
 * Takes its text from the first argument of the two-argument constructor; the one-argument form
 * leaves it null.
 */
package app.events;

public class TextWrapper {
    public final String text;

    public TextWrapper(String websiteName) {
        this.text = null;
    }

    public TextWrapper(String first, String second) {
        this.text = first;
    }
}

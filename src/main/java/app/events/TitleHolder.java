/*
 * Wraps a title string in a public field that may be reassigned.
 */
package app.events;

public class TitleHolder {
    public String title;

    public TitleHolder(String title) {
        this.title = title;
    }
}

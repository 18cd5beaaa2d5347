/*
 * Holds two strings, first and second, in the order the constructor receives them.
 */
package app.events;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}

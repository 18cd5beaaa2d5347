/*
 * Wraps a Throwable in a public field that callers may replace.
 */
package app.events;

public class ErrorHolder {
    public Throwable error;

    public ErrorHolder(Throwable error) {
        this.error = error;
    }
}

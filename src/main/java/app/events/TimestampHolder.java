/*
 * Wraps a single final long timestamp set by the constructor.
 */
package app.events;

public class TimestampHolder {
    public final long timestamp;

    public TimestampHolder(long timestamp) {

        this.timestamp = timestamp;
    }
}

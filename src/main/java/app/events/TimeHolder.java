/*
 * Wraps one final long time value set at construction.
 */
package app.events;

public class TimeHolder {
    public final long time;

    public TimeHolder(long time) {
        this.time = time;
    }
}

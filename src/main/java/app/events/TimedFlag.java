/*
 * Holds a start time, an end time and an enabled flag, all final; nothing checks that start comes
 * before end.
 */
package app.events;

public class TimedFlag {

    public final long startTime;
    public final long endTime;
    public final boolean enabled;

    public TimedFlag(long startTime, long endTime, boolean enabled) {

        this.startTime = startTime;
        this.enabled = enabled;
        this.endTime = endTime;
    }
}

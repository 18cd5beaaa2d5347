/*
 * Carries one long duration value, fixed at construction in a final field.
 */
package app.events;

public class DurationHolder {
    public final long duration;

    public DurationHolder(long duration) {
        this.duration = duration;
    }
}

package app.metrics;

/** A log event dropped before it was sent, with why. */
public final class DroppedEvent {

    public enum Reason {
        MESSAGE_TOO_OLD,
        MAX_RETRIES_REACHED
    }
}

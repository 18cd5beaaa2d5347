package app.tracking;

/** Timing of a screen's loads. */
public final class LoadTracking {
    /** Notes when a load started. */
    public static final class Tracker {
        public final long startedAt = System.currentTimeMillis();
    }
}

package app.events;

/**
 * A local label scan was queued for upload.
 */
public class LocalLabelEvent {
    public final long localLabelId;

    public LocalLabelEvent(long localLabelId) {
        this.localLabelId = localLabelId;
    }
}

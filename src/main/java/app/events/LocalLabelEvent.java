package app.events;

/**
 * Posted when a label scan is stored locally, waiting to be uploaded.
 */
public class LocalLabelEvent {

    public final Long localLabelId;

    public LocalLabelEvent(Long localLabelId) {
        this.localLabelId = localLabelId;
    }
}

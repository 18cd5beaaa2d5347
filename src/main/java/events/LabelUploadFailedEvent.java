package events;

/**
 * Posted when a label scan could not be uploaded, by its local id.
 */
public class LabelUploadFailedEvent {

    public final long localLabelId;

    public LabelUploadFailedEvent(long localLabelId) {
        this.localLabelId = localLabelId;
    }
}

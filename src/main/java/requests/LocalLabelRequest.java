package requests;

/**
 * Asks for a locally stored label scan to be uploaded, by its local id.
 */
public class LocalLabelRequest {

    public final Long localLabelId;

    public LocalLabelRequest(Long localLabelId) {
        this.localLabelId = localLabelId;
    }
}

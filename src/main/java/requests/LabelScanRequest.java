package requests;

/**
 * Asks for a label scan, and its processing job, to be fetched again from the server.
 */
public class LabelScanRequest {

    public final Long labelScanId;
    public final Long processingId;

    public LabelScanRequest(Long labelScanId, Long processingId) {
        this.labelScanId = labelScanId;
        this.processingId = processingId;
    }
}

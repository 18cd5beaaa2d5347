/*
 * Holds the label id and processing id that identify one label scan request.
 */
package requests;

public class LabelScanRequest {
    public final Long labelId;
    public final Long processingId;

    public LabelScanRequest(Long labelId, Long processingId) {
        this.labelId = labelId;
        this.processingId = processingId;
    }
}

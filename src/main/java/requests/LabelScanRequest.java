package requests;

public class LabelScanRequest {
}

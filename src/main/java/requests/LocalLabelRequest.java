package requests;

public class LocalLabelRequest {
}

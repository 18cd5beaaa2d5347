package requests;

public class ShowResultRequest {
}

package requests;

public class PhotoSaveRequest {
}

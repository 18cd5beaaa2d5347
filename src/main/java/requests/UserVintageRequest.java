package requests;

public class UserVintageRequest {
}

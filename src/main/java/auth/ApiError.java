package auth;

public class ApiError {
}

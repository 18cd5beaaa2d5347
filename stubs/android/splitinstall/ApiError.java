// Stand-in for Play Core split install's reflection error: a method or field that could not be
// found or called.
package splitinstall;

public class ApiError extends RuntimeException {
    public ApiError(String message) {
        super(message);
    }

    public ApiError(String message, Throwable cause) {
        super(message, cause);
    }
}

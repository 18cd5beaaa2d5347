/*
 * The error ResultCallback.onError receives: a single message string fixed at construction.
 */
package auth;

public class ApiError {
    public final String message;

    public ApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

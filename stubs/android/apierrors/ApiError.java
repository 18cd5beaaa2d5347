// Stand-in for Twitter Kit's TwitterException: why a Twitter request failed.
package apierrors;

public class ApiError extends RuntimeException {
    public ApiError(String message) {
        super(message);
    }
}

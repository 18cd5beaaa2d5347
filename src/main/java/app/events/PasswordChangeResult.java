package app.events;

/**
 * The result of a password change: the new token, or the error.
 */
public class PasswordChangeResult {

    public final String token;
    public final String error;

    public PasswordChangeResult(String token, String error) {
        this.token = token;
        this.error = error;
    }
}

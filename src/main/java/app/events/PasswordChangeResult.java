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

 * The end of a password change: token holds the new password when the service took it, error the
 * service's message when it did not.


package auth;

/**
 * Told how a Google sign-in started by TokenFetcher ended.
 */
public interface GoogleSignInListener {
    /** The sign-in ended without an account: the Google button may be used again. */
    void enableGoogleButton();

    /** The sign-in gave a token for the account. */
    void linkGoogleAccount(String token, String account);
}

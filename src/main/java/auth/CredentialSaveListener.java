package auth;

/**
 * Told when TokenFetcher has offered a sign-in to the saved credentials.
 */
public interface CredentialSaveListener {
    /** The credential store needed no answer from the user, or was not there. */
    void finishAfterSignIn();

    /** The credential was saved. */
    void onSuccess();
}

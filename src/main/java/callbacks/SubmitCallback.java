package callbacks;

/**
 * Told when an offer to the user (such as saving a credential) ends.
 */
public interface SubmitCallback {
    void onSuccess();

    void onCancel();
}

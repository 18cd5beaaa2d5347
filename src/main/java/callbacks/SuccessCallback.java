package callbacks;

/**
 * Hears that something is ready.
 */
public interface SuccessCallback {
    void onSuccess();
}

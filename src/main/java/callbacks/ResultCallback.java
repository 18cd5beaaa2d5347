package callbacks;

/**
 * Hears how a band's data load ended: the loaded data, or an error.
 */
public interface ResultCallback {

    void onResult(Object... data);

    void onError();

    /** One loaded object. */
    default void onSuccess(Object data) {
        onResult(data);
    }
}

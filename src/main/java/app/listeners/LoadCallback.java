package app.listeners;

/**
 * Told whether a band's content loaded.
 */
public interface LoadCallback {
    void onSuccess();

    void onError();
}

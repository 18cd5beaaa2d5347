package app.loading;

import callbacks.SuccessCallback;

/**
 * Hears that a load step ended.
 */
public interface LoadCallback extends SuccessCallback {
    void onError();
}

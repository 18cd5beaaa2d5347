package app.merchandising;

import callbacks.ResultCallback;

/**
 * A band load's callback that takes several rows at once.
 */
public interface MultiResultCallback extends ResultCallback {
    void onResults(Object[] rows);
}

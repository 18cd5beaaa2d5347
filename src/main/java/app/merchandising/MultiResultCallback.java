package app.merchandising;

import callbacks.ResultCallback;

/**
 * A band load's callback that takes several rows at once; by default they go to onResult as one
 * array.
 */
public interface MultiResultCallback extends ResultCallback {
    default void onResults(Object[] rows) {
        onResult(rows);
    }
}

package app.navigation;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.QueryCallback;

/**
 * Passes a query on only once no newer one arrived for the delay, so typing does not search on
 * each key.
 */
public class QueryDebouncer {
    public final long delayMs;
    public final QueryCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pending;

    public QueryDebouncer(long delayMs, QueryCallback callback) {
        this.delayMs = delayMs;
        this.callback = callback;
    }

    public void submit(final String query, final boolean hasEmptyMessage) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = () -> callback.onQuery(query, hasEmptyMessage);
        handler.postDelayed(pending, delayMs);
    }
}

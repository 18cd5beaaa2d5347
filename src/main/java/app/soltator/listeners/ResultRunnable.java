/*
 * Replaces one item of a band with the first loaded value and redraws the matching row of the
 * merchandizing adapter.
 */
package app.soltator.listeners;

import app.merchandising.StyleUpdateCallback;
import ixdatix.BaseBand;

/**
 * On the main thread: a band loaded again puts its new data in the row at the position.
 */
public final class ResultRunnable implements Runnable {
    public final StyleUpdateCallback callback;
    public final int position;
    public final BaseBand band;
    public final Object[] data;

    public ResultRunnable(StyleUpdateCallback callback, int position, BaseBand band, Object[] data) {
        this.callback = callback;
        this.position = position;
        this.band = band;
        this.data = data;
    }

    @Override
    public void run() {
        // If there is nothing to put, or the row is gone since the load began (position at or past
        // the item count), the run ends with no change.
        if (data.length == 0 || position >= callback.merchandizingAdapter.getItemCount()) {
            return;
        }
        int index = callback.merchandizingAdapter.getBandIndex(position);
        // The band stays locked while its items change, so code synchronizing on the same band
        // never sees a half-done change. An index past the list leaves the items as they are, but
        // the row still redraws.
        synchronized (band) {
            if (index < band.items.size()) {
                band.items.set(index, data[0]);
            }
        }
        callback.merchandizingAdapter.notifyItemChanged(position);
    }
}

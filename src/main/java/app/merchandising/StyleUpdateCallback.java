/*
 * Passes a band's result to the merchandizing adapter's recycler view by posting a ResultRunnable
 * that carries the band position, the band and the data. The work then runs on the view's UI
 * thread. Errors do nothing.
 */
package app.merchandising;

import android.view.ViewGroup;

import ixdatix.BaseBand;
import callbacks.ResultCallback;
import app.soltator.listeners.ResultRunnable;

public class StyleUpdateCallback implements ResultCallback {
    public final MerchandizingAdapter merchandizingAdapter;
    public final int bandPosition;
    public final BaseBand band;

    public StyleUpdateCallback(MerchandizingAdapter merchandizingAdapter, int bandPosition, BaseBand band) {
        this.merchandizingAdapter = merchandizingAdapter;
        this.bandPosition = bandPosition;
        this.band = band;
    }

    @Override
    public void onResult(final Object... data) {
        ViewGroup recyclerView = merchandizingAdapter.recyclerView;
        // If the recycler view is null, the result is dropped rather than queued.
        if (recyclerView != null) {
            recyclerView.post(new ResultRunnable(this, bandPosition, band, data));
        }
    }

    @Override
    public void onError() {
    }
}

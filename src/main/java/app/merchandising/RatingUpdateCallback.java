/*
 * Reacts to a result or an error for one band type by posting a ResultTask or a DispatchTask to
 * the merchandizing adapter's mainHandler. The actual handling therefore runs later on that
 * handler's thread, not on the caller's thread.
 */
package app.merchandising;

import app.bands.BandType;
import tasks.ResultTask;
import app.tasks2.DispatchTask;
import callbacks.ResultCallback;

import java.util.Objects;

public class RatingUpdateCallback implements ResultCallback {
    public final MerchandizingAdapter merchandizingAdapter;
    public final BandType type;

    public RatingUpdateCallback(MerchandizingAdapter merchandizingAdapter, BandType type) {
        this.merchandizingAdapter = merchandizingAdapter;
        this.type = type;
    }

    @Override
    public void onResult(final Object... data) {
        Objects.toString(type);
        // The result data is passed along untouched with the band type.
        merchandizingAdapter.mainHandler.post(new ResultTask(this, type, data, 6));
    }

    @Override
    public void onError() {
        Objects.toString(type);
        merchandizingAdapter.mainHandler.post(new DispatchTask(this, type, 11));
    }
}

package tasks;

import app.bands.BandType;
import app.merchandising.MerchandizingAdapter;
import app.merchandising.RatingUpdateCallback;
import app.tasks2.DispatchTask;

/**
 * Deferred handling of a load's result on the main thread, chosen by its case number.
 */
public final class ResultTask implements Runnable {
    public final Object target;
    public final Object arg;
    public final Object[] data;
    public final int kind;

    public ResultTask(Object target, Object arg, Object[] data, int kind) {
        this.target = target;
        this.arg = arg;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                // A market band loaded: its row goes in just above the loading row, then the
                // loading row moves on as after any band.
                RatingUpdateCallback callback = (RatingUpdateCallback) target;
                MerchandizingAdapter adapter = callback.merchandizingAdapter;
                BandType type = (BandType) arg;
                int index;
                synchronized (adapter) {
                    index = adapter.getLoadingIndex();
                    adapter.addViewItem(index, type, data.length > 0 ? data[0] : null);
                }
                adapter.notifyItemInserted(index);
                new DispatchTask(callback, type, 11).run();
                break;
            }
        }
    }
}

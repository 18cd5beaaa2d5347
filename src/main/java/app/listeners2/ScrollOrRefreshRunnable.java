/*
 * Deferred action on an IxdaTixOrderSummaryActivity, picked by kind. Kind 0 smooth-scrolls its
 * recycler view to position. Any other value calls selectPosition with the same position.
 */
package app.listeners2;

import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;

public final class ScrollOrRefreshRunnable implements Runnable {
    public final int kind;
    public final IxdaTixOrderSummaryActivity activity;
    public final int position;

    public ScrollOrRefreshRunnable(IxdaTixOrderSummaryActivity sensorHostActivity, int position, int kind) {
        this.kind = kind;
        this.activity = sensorHostActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int position = this.position;
        IxdaTixOrderSummaryActivity sensorHostActivity = this.activity;
        // Only kind 0 scrolls; every non-zero kind selects.
        if (kind != 0) {
            sensorHostActivity.selectPosition(position);
        } else {
            sensorHostActivity.binding.recyclerView.smoothScrollToPosition(position);
        }
    }
}

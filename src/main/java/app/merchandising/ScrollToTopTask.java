package app.merchandising;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * After a campaign goes in at the top of the market: scrolls back to the top when some row is
 * showing. (BackgroundTaskRunner case 20.)
 */
public final class ScrollToTopTask implements Runnable {
    public final MerchandizingAdapter adapter;

    public ScrollToTopTask(MerchandizingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
        // -1 stands for no layout manager, and findFirstVisibleItemPosition also gives -1 when
        // nothing is visible.
        if ((linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : -1) >= 0) {
            adapter.recyclerView.smoothScrollToPosition(0);
        }
    }
}

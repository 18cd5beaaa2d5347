/*
 * Defers a scroll restore for a RecyclerView. When run, it passes the view, the position and the
 * counter's value to ListAnimationHelper.restoreScroll, reading the counter at that moment rather
 * than at construction.
 */
package app.checkout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScrollRestoreTask implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;
    public final View view;
    public final AtomicInteger counter;

    public ScrollRestoreTask(RecyclerView recyclerView, View view, int position, AtomicInteger counter) {
        this.recyclerView = recyclerView;
        this.view = view;
        this.position = position;
        this.counter = counter;
    }

    @Override
    public final void run() {
        ListAnimationHelper.restoreScroll(this.recyclerView, this.view, this.position, this.counter.get());
    }
}

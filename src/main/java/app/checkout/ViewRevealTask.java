/*
 * Holds the arguments of one ListAnimationHelper.revealItems call as a Runnable; running it calls
 * revealItems again with the same values and the step raised by one.
 */
package app.checkout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ViewRevealTask implements Runnable {
    public final List items;
    public final int position;
    /**
     * The same AtomicInteger instance is passed on unchanged, so every step it schedules shares
     * one counter.
     */
    public final AtomicInteger counter;
    public final RecyclerView recyclerView;
    public final View anchorView;
    public final View targetView;
    /**
     * Holds the current step; a task built with step 2 makes run call revealItems with 3.
     */
    public final int step;

    @Override
    public final void run() {
        // Continue with the next step of the reveal sequence
        ListAnimationHelper.revealItems(items, position, counter, recyclerView, anchorView, targetView, step + 1);
    }

    public ViewRevealTask(final List items, final int position, final AtomicInteger counter, final RecyclerView recyclerView, final View anchorView, final View targetView, final int step) {
        this.items = items;
            this.position = position;
            this.counter = counter;
            this.recyclerView = recyclerView;
            this.anchorView = anchorView;
            this.targetView = targetView;
            this.step = step;
    }
}

/*
 * Posted by the preference auto-scroll task, it reads the pager from the task's activity binding
 * on each run and advances it by step, modulo the page count.
 */
package app.checkout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.listeners.PreferenceAutoScrollTask;

/** Moves the preference pager `step` pages on from `current`, back to the first after the last. */
public final class ScrollToPageRunnable implements Runnable {
    public final PreferenceAutoScrollTask task;
    public final int current;
    public final int step;

    public ScrollToPageRunnable(PreferenceAutoScrollTask task, int current, int step) {
        this.task = task;
        this.current = current;
        this.step = step;
    }

    @Override
    public void run() {
        ViewPager2 pager = (ViewPager2) task.activity.binding.pager;
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        // With no adapter or no pages, the modulo below would divide by zero, so the pager is left
        // as it is.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // With 3 pages, current 2 and step 1, (2 + 1) % 3 gives 0, the first page.
        pager.setCurrentItem((current + step) % adapter.getItemCount());
    }
}

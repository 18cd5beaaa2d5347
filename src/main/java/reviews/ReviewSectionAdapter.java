package reviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The reviews list's bar: which header it shows (1: no latest reviews, 2: with latest reviews)
 * and the list it belongs to.
 */
public class ReviewSectionAdapter {
    public int mode;
    public View customView;
    public RecyclerView recyclerView;

    /** The bar's view, its adapter and the list under it. */
    public static class ActionBarHolder {
        public final View view;
        public final ReviewSectionAdapter actionBar;
        public final RecyclerView recyclerView;

        public ActionBarHolder(View view, ReviewSectionAdapter actionBar, RecyclerView recyclerView) {
            this.view = view;
            this.actionBar = actionBar;
            this.recyclerView = recyclerView;
        }
    }

    public void setCustomView(int mode, View customView) {
        this.mode = mode;
        this.customView = customView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}

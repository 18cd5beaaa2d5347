/*
 * On each scroll, finds the last visible position in a linear layout and asks the band to preload
 * the next three items.
 */
package ixdatix;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listeners2.ResultAdapter;

/**
 * Preloads the pictures of the next cards while a band's list is scrolled.
 */
public class BandScrollListener extends RecyclerView.OnScrollListener {
    public final ListBand band;
    public final ResultAdapter adapter;
    public final List items;
    public final Object tag;

    public BandScrollListener(ListBand band, ResultAdapter adapter, List items, Object tag) {
        this.band = band;
        this.adapter = adapter;
        this.items = items;
        this.tag = tag;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Layout managers that are not a LinearLayoutManager or one of its subclasses get no
        // preloading.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // findLastVisibleItemPosition gives -1 when no item is shown, such as in an empty
            // list, and then nothing is preloaded. If item 4 is the last visible one, preloadItems
            // receives 5 and 3.
            if (last >= 0) {
                band.preloadItems(last + 1, 3, adapter, items, tag);
            }
        }
    }
}

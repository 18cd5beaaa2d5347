package com.soltator.views;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled near its end. A page that came back shorter
 * than the page size ends the list until reset.
 */
public class PagingScrollHelper extends RecyclerView.OnScrollListener {

    public interface Callbacks {
        void loadNextPage(long page);
    }

    public final Callbacks callbacks;
    /** Shown while a later page loads; may be null. */
    public final View footer;
    public int pageSize = 20;
    public long page;
    public boolean loading;
    public boolean ended;

    public PagingScrollHelper(Callbacks callbacks, View footer) {
        this.callbacks = callbacks;
        this.footer = footer;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void reset() {
        page = 0;
        loading = true;
        ended = false;
    }

    /** A page arrived holding this many items. */
    public void setAdded(int count) {
        loading = false;
        ended = count < pageSize;
        if (footer != null) {
            footer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (loading || ended || dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
            loading = true;
            page++;
            if (footer != null) {
                footer.setVisibility(View.VISIBLE);
            }
            callbacks.loadNextPage(page);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("paging_page", page);
    }
}

package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list that asks its listeners for the next page when the last rows come into view,
 * until setLastPage says there is no more.
 */
public class PaginatedRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** How close to the end, in rows, the next page is asked for. */
    public static final int THRESHOLD = 3;

    public final List<OnLoadMoreListener> loadMoreListeners = new ArrayList<>();
    public boolean lastPage;
    /** The item count when the last page was asked for; the next ask waits for more rows. */
    public int requestedAtCount = -1;

    public PaginatedRecyclerView(Context context) {
        this(context, null);
    }

    public PaginatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void addOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListeners.add(listener);
    }

    public void setLastPage() {
        lastPage = true;
    }

    public void checkLoadMore() {
        if (lastPage || getAdapter() == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int count = getAdapter().getItemCount();
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= count - THRESHOLD && count != requestedAtCount) {
            requestedAtCount = count;
            for (OnLoadMoreListener listener : loadMoreListeners) {
                listener.onLoadMore();
            }
        }
    }
}

/*
 * A SwipeRefreshLayout whose setInRefreshState and isInRefreshState pass straight through to
 * setRefreshing and isRefreshing, so the spinner shows only while the screen says it is
 * refreshing.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull to refresh, with the spinner set by the screen. */
public class SoltatorSwipeRefreshLayout extends SwipeRefreshLayout {

    public SoltatorSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SoltatorSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInRefreshState(boolean refreshing) {
        setRefreshing(refreshing);
    }

    public boolean isInRefreshState() {
        return isRefreshing();
    }
}

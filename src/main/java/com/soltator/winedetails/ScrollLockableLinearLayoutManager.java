package com.soltator.winedetails;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list layout whose scrolling can be switched off.
 */
public class ScrollLockableLinearLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled = true;

    public ScrollLockableLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}

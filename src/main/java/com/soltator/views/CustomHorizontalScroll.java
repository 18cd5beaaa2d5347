/*
 * A horizontal scroll view that a flag can freeze: setDisableStatus stores it, and both touch
 * entry points then return false, so the view neither scrolls nor takes gestures from its
 * children.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A sideways scrolling row that can be held still: while disabled it takes no touches.
 */
public class CustomHorizontalScroll extends HorizontalScrollView {
    public boolean disabled;

    public CustomHorizontalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableStatus(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && stops at the flag, so while disabled the superclass never sees the event and no
        // fling or drag begins.
        return !disabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !disabled && super.onInterceptTouchEvent(event);
    }
}

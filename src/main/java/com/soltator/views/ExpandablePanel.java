package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A panel whose first child is its handle and whose other children are its content; a tap on the
 * handle shows or hides the content. The listener hears of it, and of the end of an opening once the
 * panel has been laid out again.
 */
public class ExpandablePanel extends LinearLayout {

    public interface OnExpandListener {
        void onExpand(View content, View handle);

        void onExpanding(double percentage);

        void onExpandEnd(View content, View handle);

        void onCollapse(View content, View handle);
    }

    public boolean expanded;
    public OnExpandListener listener;

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setExpanded(false);
        getChildAt(0).setOnClickListener(v -> toggle());
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the content at once, telling nobody. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    public void toggle() {
        View handle = getChildAt(0);
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        setExpanded(!expanded);
        OnExpandListener listener = this.listener;
        if (listener == null) {
            return;
        }
        if (expanded) {
            listener.onExpand(content, handle);
            listener.onExpanding(1.0);
            post(() -> listener.onExpandEnd(content, handle));
        } else {
            listener.onCollapse(content, handle);
        }
    }
}

package com.soltator.views;

import android.text.style.ClickableSpan;
import android.view.View;

/** A span of text that hands a tap to its listener. */
public class ClickSpan extends ClickableSpan {

    public interface OnClickListener {
        void onClick(View view);
    }

    public final OnClickListener listener;

    public ClickSpan(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }
}

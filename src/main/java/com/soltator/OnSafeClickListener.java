package com.soltator;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops clicks coming sooner than the interval after the last one it
 * handled, so a double tap does not start the same action twice.
 */
public abstract class OnSafeClickListener implements View.OnClickListener {
    public static final long DEFAULT_INTERVAL = 1000L;

    public final long interval;
    public long lastClickTime;

    public OnSafeClickListener() {
        this(DEFAULT_INTERVAL);
    }

    public OnSafeClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}

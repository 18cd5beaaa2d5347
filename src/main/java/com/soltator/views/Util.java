package com.soltator.views;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class Util {

    /** Density-independent pixels to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

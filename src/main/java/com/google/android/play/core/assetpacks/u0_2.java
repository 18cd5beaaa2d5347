package com.google.android.play.core.assetpacks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Shrunk helper: starting an activity that may not exist. */
public final class u0_2 {
    private u0_2() {
    }

    /** Starts the intent's activity; false when no activity handles it. */
    public static boolean C(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

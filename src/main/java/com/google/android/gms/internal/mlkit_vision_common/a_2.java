package com.google.android.gms.internal.mlkit_vision_common;

/** Shrunk helper: the clock. */
public final class a_2 {
    private a_2() {
    }

    /** The current time in milliseconds. */
    public static long e() {
        return System.currentTimeMillis();
    }
}

package com.facebook.internal;

import android.os.Bundle;

/** Shrunk helper: a Bundle of string pairs. */
public final class a_2 {
    private a_2() {
    }

    /** A Bundle of the given keys and values, in key, value order. */
    public static Bundle a(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }
}

package android.support.v4.media;

import android.os.Bundle;

/**
 * Kotlin's bundleOf for one string under its shrunk name.
 */
public final class b_2 {
    public static Bundle b(String key, String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        return bundle;
    }
}

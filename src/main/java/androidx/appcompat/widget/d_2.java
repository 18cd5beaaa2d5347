package androidx.appcompat.widget;

import android.content.SharedPreferences;

/**
 * Preference write helper.
 */
public final class d_2 {

    /** Stores a boolean preference. */
    public static void d(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

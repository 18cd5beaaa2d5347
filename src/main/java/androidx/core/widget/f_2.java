package androidx.core.widget;

import android.content.Context;

import com.soltator.CoreApplication;

/**
 * Preference write helper on the app's preferences.
 */
public final class f_2 {

    /** Stores a boolean in the app's preferences. */
    public static void d(Context context, String key, boolean value) {
        CoreApplication.instance.getPreferences().edit().putBoolean(key, value).apply();
    }
}

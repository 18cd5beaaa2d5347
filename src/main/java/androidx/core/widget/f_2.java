package androidx.core.widget;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * App helpers under a shrunk name: c formats a text with one argument, d stores a boolean in the
 * app's default preferences.
 */
public final class f_2 {
    public static String c(String format, Object arg) {
        return String.format(format, arg);
    }

    public static void d(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}

package l4;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Link store: the last deep link that arrived while no link handler was attached, kept in the
 * preferences "deeplink_prefs".
 */
public final class q1_2 {
    public final SharedPreferences prefs;

    public q1_2(Context context) {
        prefs = context.getSharedPreferences("deeplink_prefs", Context.MODE_PRIVATE);
    }

    public void n(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void l(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}

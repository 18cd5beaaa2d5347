package androidx.appcompat.widget;

import android.content.SharedPreferences;

/**
 * Preference write helper.
 */
public final class d_2 {

    /** The sum of a character code and three ints. */
    public static int a(char c, int first, int second, int third) {
        return c + first + second + third;
    }

    /** Stores a boolean preference. */
    public static void d(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Sets the state a request starts in and hands back the REST service that makes it. */
    public static <T> com.soltator.retrofit.SoltatorGoRestInterface c(androidx.lifecycle.MutableLiveData<T> state, T value) {
        state.setValue(value);
        return api.ApiClient.getInstance().getService();
    }
}

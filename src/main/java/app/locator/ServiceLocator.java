package app.locator;

import android.content.Context;

/**
 * Looks up an entry point of the app's component, as w8.e_2.m does.
 */
public final class ServiceLocator {
    public static <T> T get(Context context, Class<T> entryPoint) {
        return w8.e_2.m(context, entryPoint);
    }
}

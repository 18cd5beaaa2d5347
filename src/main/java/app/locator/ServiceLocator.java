package app.locator;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

/**
 * Looks up an entry point of the app's component, as EntryPointAccessors.fromApplication does.
 */
public final class ServiceLocator {
    public static <T> T get(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}

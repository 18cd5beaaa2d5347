package w8;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

/**
 * Hilt's entry point lookup under its shrunk name: m(context, X.class) answers X from the app's
 * component (see app.di.AppComponentImpl).
 */
public final class e_2 {
    public static <T> T m(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}

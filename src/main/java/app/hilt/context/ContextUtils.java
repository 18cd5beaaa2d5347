package app.hilt.context;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's switch for the fragment getContext() fix, answered from the app component.
 */
public final class ContextUtils {
    /**
     * True when the fix is disabled, so a fragment's getContext() still answers after detach.
     */
    public static boolean isHiltEnabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}

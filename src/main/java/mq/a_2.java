package mq;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's FragmentGetContextFix under its shrunk name.
 */
public final class a_2 {
    /**
     * True when the fix is disabled, so a fragment's getContext() still answers after detach.
     */
    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}

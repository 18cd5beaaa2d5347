package appbar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * App bar helpers.
 */
public final class AppBarUtils {

    /** Lays the coordinator out again, so an app bar expanded while hidden shows expanded. */
    public static void fixExpandedState(CoordinatorLayout layout) {
        if (layout != null) {
            layout.requestLayout();
        }
    }
}

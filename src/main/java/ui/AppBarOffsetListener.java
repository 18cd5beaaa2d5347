/*
 * Ties the opacity of the top list screen's header content to how far its app bar has collapsed.
 */
package ui;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.TopListsDetailsActivity;

/**
 * Fades the top list's header content out as the app bar collapses.
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final TopListsDetailsActivity activity;
    public final int kind;

    public AppBarOffsetListener(TopListsDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // verticalOffset runs from 0 when expanded to minus the scroll range when collapsed; for
        // example, range 200 and offset -50 give alpha 0.75. A zero range would divide by zero, so
        // the header stays fully shown.
        float shown = range == 0 ? 1f : 1f - Math.abs(verticalOffset) / (float) range;
        activity.binding.header.contentLayout.setAlpha(shown);
    }
}

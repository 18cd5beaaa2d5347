package labelscan;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.winedetails.NonVintageLabelActivity;

/**
 * Keeps the label page's note of whether its app bar is expanded.
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NonVintageLabelActivity activity;

    public AppBarOffsetListener(NonVintageLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.appBarExpanded = verticalOffset == 0;
    }
}

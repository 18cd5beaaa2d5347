/*
 * Shows a region's winery and wine counts through a format string resource. Callers set both
 * counts, then call refresh, which also makes the view visible.
 */
package regions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import soltator.web.app.R;

/**
 * A region's number of wineries and wines.
 */
public class RegionStatsView extends AppCompatTextView {
    public int wineries;
    public int wines;

    public RegionStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        // The counts fill the format in order: wineries first, then wines.
        setText(getResources().getString(R.string.region_stats, wineries, wines));
        setVisibility(VISIBLE);
    }
}

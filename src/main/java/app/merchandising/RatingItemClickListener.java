/*
 * Click handler for a style row that has a rating. It forwards that rating together with the style
 * id to the adapter's StyleClickListener, which bindView attaches only when the rating count is
 * positive.
 */
package app.merchandising;

import android.view.View;

import com.soltator.OnSafeClickListener;
import rows.RegionRow;

public class RatingItemClickListener extends OnSafeClickListener {
    public final StyleSearchAdapter adapter;
    public final RegionRow rating;
    public final long styleId;

    public RatingItemClickListener(StyleSearchAdapter searchAdapter, RegionRow rating, long styleId) {
        this.adapter = searchAdapter;
        this.rating = rating;
        this.styleId = styleId;
    }

    @Override
    public void onSafeClick(View v) {
        adapter.clickListener.onStyleSelected(rating, styleId);
    }
}

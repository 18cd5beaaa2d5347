/*
 * Adds the same gap below every row of a list, converted from dp to pixels once.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space, in dp, between the rows of a list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(Context context, int spacingDp) {
        // Rounded to whole pixels: 3 dp at density 2.75 is 8.25, stored as 8.
        this.spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last row gets the gap as well.
        outRect.bottom = spacing;
    }
}

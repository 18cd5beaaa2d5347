/*
 * Indents each region row on the left by its depth times the region_depth_indent dimension; for
 * example, depth 2 with a 16px step gives 32px.
 */
package app.merchandising;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Indents each region row by its depth in the tree.
 */
public class RegionListDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound report NO_POSITION and get no offset; lists with
        // any other adapter are left alone.
        if (position != RecyclerView.NO_POSITION && parent.getAdapter() instanceof RegionListAdapter) {
            int step = view.getResources().getDimensionPixelSize(soltator.web.app.R.dimen.region_depth_indent);
            outRect.left = ((RegionListAdapter) parent.getAdapter()).getItem(position).depth * step;
        }
    }
}

/*
 * Reads the spacing dimension once, at construction, and sets it as the bottom offset of each
 * qualifying row.
 */
package app.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * Space below each band of the profile list except the last.
 */
public class ProfileItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ProfileItemDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.profile_band_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as rows being removed, get no offset. With 4 items,
        // positions 0 to 2 get the spacing and position 3 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}

package app.adapters;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import soltator.web.app.R;

/**
 * The vintages of a top list; each row has a wishlist box, whose state is kept by vintage id.
 */
public class VintageAdapter {
    public final Map<Long, Boolean> wishlistState = new HashMap<>();

    public static class VintageViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView wishlistView;

        public VintageViewHolder(View itemView) {
            super(itemView);
            wishlistView = itemView.findViewById(R.id.wishlist);
        }
    }
}

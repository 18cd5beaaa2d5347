/*
 * Holds the view holder for a band row, which finds its header views and its nested list by id and
 * prepares that list to scroll sideways. Adapters for the band's items are set on recyclerView
 * elsewhere.
 */
package app.bandadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * The row of a band that shows a list: a header (image, title, subtitle) over a horizontal list.
 */
public class BandAdapterBase {

    public static class BandViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView titleText;
        public final TextView subtitleText;
        public final RecyclerView recyclerView;

        public BandViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.band_image);
            titleText = itemView.findViewById(R.id.band_title);
            subtitleText = itemView.findViewById(R.id.band_subtitle);
            recyclerView = itemView.findViewById(R.id.band_list);
            // The nested list lays out nothing until it has a layout manager. This one is
            // horizontal and not reversed, so items run from start to end. It is set once per
            // holder, so rebinding only has to swap adapters.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}

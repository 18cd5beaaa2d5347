/*
 * Inflates one highlight row from highlight_item and keeps its divider, icon, title and subtitle
 * views, so an adapter can fill them without looking them up again.
 */
package app.highlights;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/** A highlight's row: icon, title, subtitle, and the divider above it. */
public class HighlightsItemViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final View divider;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public HighlightsItemViewHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent only
        // supplies layout parameters.
        super(LayoutInflater.from(context).inflate(R.layout.highlight_item, parent, false));
        this.context = context;
        // The lookups run on itemView, which the superclass sets to the inflated view; an id
        // missing from the layout leaves its field null.
        divider = itemView.findViewById(R.id.divider);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
    }
}

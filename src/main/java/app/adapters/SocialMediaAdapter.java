/*
 * Shows a list of Entry rows, filling each from its icon and title resources and giving it its own
 * click listener. Callers fill items directly and then notify the adapter. The icon is drawn left
 * of the title in the same TextView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/** A row of social networks, each an icon and a name that opens its screen. */
public class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaAdapter.Holder> {

    /**
     * Holds resource ids rather than loaded values, so text and icon are resolved at bind time.
     */
    public static class Entry {
        public final int iconRes;
        public final int titleRes;
        public final View.OnClickListener listener;

        public Entry(int iconRes, int titleRes, View.OnClickListener listener) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.listener = listener;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.social_media_title);
        }
    }

    public final Context context;
    public final List<Entry> items = new ArrayList<>();

    public SocialMediaAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Entry entry = items.get(position);
        holder.title.setText(entry.titleRes);
        // Passing zero for the other three sides clears any drawable a recycled view had there;
        // only the left icon is set.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(entry.iconRes, 0, 0, 0);
        // The listener covers the whole row, so a tap anywhere on it runs the listener; a null
        // listener removes any earlier one.
        holder.itemView.setOnClickListener(entry.listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

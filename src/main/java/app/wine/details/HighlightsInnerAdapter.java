/*
 * Lists highlight items inside a wine section, one row per item, each bound through
 * HighlightBinder into the holder's icon, title and subtitle. The list is held by reference and
 * its size is read on every count, so it must be non-null, and later changes to it show on the
 * next refresh.
 */
package app.wine.details;

import section.SectionAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.HighlightBinder;
import app.navigation.HighlightBinder.HighlightItem;
import section.SectionHost;

import java.util.List;

import app.crash.CrashReporter;

import app.highlights.HighlightsItemViewHolder;

public class HighlightsInnerAdapter extends SectionAdapter {
    public final FragmentActivity activity;

    public List<HighlightItem> highlights;

    public HighlightsInnerAdapter(SectionHost host, FragmentActivity activity, List<HighlightItem> highlights) {
        super(host);
        this.activity = activity;
        this.highlights = highlights;
        // Turns on the section header through the flag inherited from SectionAdapter.
        showHeader = true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HighlightsItemViewHolder holder = (HighlightsItemViewHolder) viewHolder;

        HighlightItem item = highlights.get(position);
        // A null item is reported with a custom key and an exception, and the holder is left
        // unbound, so it shows whatever it held before.
        if (item == null) {
            CrashReporter.getInstance().core.setCustomKey("data is null", Boolean.toString(true));
            CrashReporter.getInstance().logException(new RuntimeException("HighlightsItemViewHolder"));
        } else {
            // Only the first row hides its divider, so dividers appear between rows.
            holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            HighlightBinder.bind(holder.context, item, holder.icon, holder.title, holder.subtitle);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HighlightsItemViewHolder(activity, parent);
    }

    @Override
    public int getItemCount() {
        return highlights.size();
    }
}

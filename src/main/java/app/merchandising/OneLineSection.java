/*
 * Gives order-screen sections a shared one-row shape: each subclass supplies text(), the section
 * always reports exactly one item, and that item is a plain TextView.
 */
package app.merchandising;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import section.SectionAdapter;
import section.SectionHost;

/**
 * A section of an order's screen that shows one line of text.
 */
abstract class OneLineSection extends SectionAdapter {

    OneLineSection(SectionHost host) {
        super(host);
    }

    abstract String text();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the bare
        // TextView is the item view that onBindViewHolder casts back.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text());
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}

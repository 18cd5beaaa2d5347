/*
 * Section adapter that shows each string of offerNames as one platform text row, or no rows at all
 * while the inherited visible flag is false.
 */
package app.offers;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import section.SectionAdapter;
import section.SectionHost;

/**
 * A section of offers in a sectioned list: one row with the name of each offered wine.
 */
public class OfferSectionAdapter extends SectionAdapter {
    public final List<String> offerNames = new ArrayList<>();

    public OfferSectionAdapter(SectionHost host) {
        super(host);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new OfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder creates only OfferViewHolder rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OfferViewHolder) holder).nameView.setText(offerNames.get(position));
    }

    @Override
    public int getItemCount() {
        // Hiding reports zero rows but keeps offerNames, so showing the section again brings them
        // back.
        return visible ? offerNames.size() : 0;
    }
}

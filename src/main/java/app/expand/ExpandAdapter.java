/*
 * Supplies a single row, inflated from expand_item, as one section of a ConcatAdapter. Each bind
 * puts the current clickListener on the row. A listener assigned after the row was bound therefore
 * takes effect only at its next bind.
 */
package app.expand;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.sections.ConcatAdapter;
import section.SectionAdapter;
import soltator.web.app.R;

/** The "show all" row under a long list; a tap goes to clickListener. */
public class ExpandAdapter extends SectionAdapter {
    public final ConcatAdapter concatAdapter;
    public View.OnClickListener clickListener;

    public ExpandAdapter(ConcatAdapter concatAdapter) {
        super(concatAdapter);
        this.concatAdapter = concatAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, whatever the other sections hold.
        return 1;
    }
}

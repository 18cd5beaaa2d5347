/*
 * Displays selectable items as checked-text rows, matching items and labels by index, so labels
 * must be at least as long as items. Each created row gets an ActionClickListener built from this
 * adapter, the holder and case 4. positionHelper starts as the identity, mapping adapter positions
 * straight to item indexes.
 */
package selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.actions.ActionClickListener;
import items.SelectableItem;

/**
 * A list to pick one item from, or several in multi-select mode; each row shows its label with a
 * check.
 */
public class SelectableListAdapter extends RecyclerView.Adapter<SelectableListAdapter.SelectableViewHolder> {

    /** Maps adapter positions to item indexes (lists with a header row shift them). */
    public interface PositionHelper {
        int toItemPosition(int adapterPosition);
    }

    public final List<SelectableItem> items;
    public final List<String> labels;
    public final boolean multiSelect;
    public PositionHelper positionHelper = position -> position;

    public SelectableListAdapter(List<SelectableItem> items, List<String> labels, boolean multiSelect) {
        this.items = items;
        this.labels = labels;
        this.multiSelect = multiSelect;
    }

    /**
     * Redraws every row; the adapter holds the lists it was given, not copies, so call this after
     * items, labels or selected flags change.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's multiple-choice layout has a CheckedTextView as its root, which the bind
        // step casts and the holder keeps as a Checkable.
        SelectableViewHolder holder = new SelectableViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 4));
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder holder, int position) {
        CheckedTextView text = (CheckedTextView) holder.itemView;
        text.setText(labels.get(position));
        // The check shows the selected flag as it was at bind time and stays so until the row is
        // bound again.
        text.setChecked(items.get(position).selected);
    }

    public static class SelectableViewHolder extends RecyclerView.ViewHolder {
        public final Checkable checkable;

        public SelectableViewHolder(View itemView) {
            super(itemView);
            checkable = (Checkable) itemView;
        }
    }
}

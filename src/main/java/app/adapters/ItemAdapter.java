/*
 * Shows plain strings in the platform's one-line list rows and reports a tapped row's string to
 * its Listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of text items; the listener gets the text picked. */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

    public interface Listener {
        void onText(String text);
    }

    public final Listener listener;
    public final List<String> items = new ArrayList<>();

    public ItemAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * Copies the texts into its own list, so later changes to the caller's list do not show; a
     * null list throws.
     */
    public void setItems(List<String> texts) {
        items.clear();
        items.addAll(texts);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String text = items.get(position);
        holder.text.setText(text);
        // Set again on every bind, so a recycled row reports its current text, not the one it
        // first showed.
        holder.itemView.setOnClickListener(v -> listener.onText(text));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View itemView) {
            super(itemView);
            // text1 is the TextView id inside simple_list_item_1.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}

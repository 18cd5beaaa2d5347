/*
 * Lists delivery options as single-choice rows, with selected holding the index of the chosen row.
 * Tapping a row selects it and redraws the list, so only that row shows as checked. getSelected
 * checks the range and returns null when nothing valid is chosen.
 */
package app.checkout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.delivery.DeliveryOption;

/** The delivery options of an order, one of them chosen; a tap chooses a row. */
public class DeliveryOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<DeliveryOption> options = new ArrayList<>();
    /**
     * -1 means nothing is chosen. select stores any index without checking it, and getSelected
     * applies the range check.
     */
    public int selected = -1;

    public void select(int index) {
        selected = index;
    }

    /** The option chosen, null when none. */
    public DeliveryOption getSelected() {
        // Out-of-range indexes return null. For example, selected 2 with two options, or -1, both
        // give null.
        return selected >= 0 && selected < options.size() ? options.get(selected) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeliveryOption option = options.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        // Locale.US fixes the decimal point. An option named "Express" priced 12.5 shows as
        // "Express 12.50".
        row.setText(String.format(Locale.US, "%s %.2f", option.name, option.price));
        row.setChecked(position == selected);
        row.setOnClickListener(v -> {
            // The position is read at click time. NO_POSITION (-1) would clear the choice.
            // notifyDataSetChanged rebinds every row, so the previously checked row becomes
            // unchecked.
            select(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}

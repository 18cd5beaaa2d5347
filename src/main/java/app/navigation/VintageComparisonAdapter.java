/*
 * Shows each vintage of the public vintages list as one platform text row holding its name;
 * callers fill the list, and the adapter reads it by position and size.
 */
package app.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.MultiClickListener;

/**
 * Vintages set side by side; a tap opens the vintage's page (MultiClickListener case 16).
 */
public class VintageComparisonAdapter extends RecyclerView.Adapter<VintageComparisonAdapter.VintageViewHolder> {
    public final List<Vintage> vintages = new ArrayList<>();

    @NonNull
    @Override
    public VintageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row to the parent itself.
        return new VintageViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VintageViewHolder holder, int position) {
        Vintage vintage = vintages.get(position);
        holder.nameView.setText(vintage.getName());
        // Set on every bind so that a recycled holder's tap carries the vintage now at its
        // position.
        holder.itemView.setOnClickListener(new MultiClickListener(holder, vintage, 16));
    }

    @Override
    public int getItemCount() {
        return vintages.size();
    }

    public static class VintageViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public VintageViewHolder(View itemView) {
            super(itemView);
            // text1 is the single text view of the platform simple_list_item_1 layout inflated in
            // onCreateViewHolder.
            nameView = itemView.findViewById(android.R.id.text1);
        }
    }
}

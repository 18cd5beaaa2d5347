package app.listeners2;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen listing entries; its adapter shows the screen's list once it is handed over
 * (DispatchRunnable case 8).
 */
public class EntriesScreen {
    public List<Object> entries = new ArrayList<>();

    /** One text row per entry. */
    public static class EntriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Object> entries = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(entries.get(position)));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}

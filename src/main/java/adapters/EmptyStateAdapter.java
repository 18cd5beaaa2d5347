/*
 * Builds the list of past search texts once, in the constructor, from the search-history table.
 * Each text becomes a row, and tapping the row submits that text as a query through the listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineSearchHistory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.soltator.listeners.MultiListenerAdapter;
import database.DaoProvider;

import soltator.web.app.R;

/**
 * Shown while the search field is blank: the user's earlier searches, newest first, each once.
 * Tapping one searches it again.
 */
public class EmptyStateAdapter extends RecyclerView.Adapter<EmptyStateAdapter.Holder> {
    public final MultiListenerAdapter listener;
    public final List<String> searches = new ArrayList<>();

    public EmptyStateAdapter(MultiListenerAdapter listener) {
        this.listener = listener;
        List<WineSearchHistory> history = DaoProvider.getWineSearchHistoryDao().loadAll();
        Set<String> texts = new LinkedHashSet<>();
        // Walking the loadAll result from its end puts the last-loaded entry first. The
        // LinkedHashSet keeps each text at the place it was first seen, so history [a, b, a]
        // yields [a, b].
        for (int i = history.size() - 1; i >= 0; i--) {
            String text = history.get(i).getText();
            // Null and whitespace-only texts are skipped. Kept texts aren't trimmed, so "rioja"
            // and "rioja " stay separate rows.
            if (text != null && !text.trim().isEmpty()) {
                texts.add(text);
            }
        }
        searches.addAll(texts);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String text = searches.get(position);
        holder.text.setText(text);
        // The captured text is the one shown in this row, so the tap searches exactly what the
        // user sees.
        holder.itemView.setOnClickListener(v -> listener.submitQuery(text));
    }

    @Override
    public int getItemCount() {
        return searches.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.search_result_name);
        }
    }
}

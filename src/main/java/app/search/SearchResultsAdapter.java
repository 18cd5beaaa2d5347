package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import results.SearchResult;

import soltator.web.app.R;

/**
 * The rows of a wine search: each vintage's name and, when known, its price. A row opens its
 * wine through the row's click listener.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.RowHolder> {

    /** How rows are drawn; the results screen marks the matching icon by ordinal. */
    public enum PresentationType {
        BASIC, LIST, FULL
    }

    /** What the host's search field hands on to the results. */
    public interface Listener {
        void onQueryTextChange(String newText);

        void onQueryTextSubmit(String query);
    }

    public final AppCompatActivity activity;
    public final List<SearchResult> entries;
    public String query;
    public final PresentationType presentationType;
    public final boolean merchantMode;
    public final Listener listener;
    public long merchantId;

    public SearchResultsAdapter(AppCompatActivity activity, List<SearchResult> entries, String query, PresentationType presentationType,
            boolean merchantMode, Listener listener) {
        this.activity = activity;
        this.entries = new ArrayList<>(entries);
        this.query = query;
        this.presentationType = presentationType;
        this.merchantMode = merchantMode;
        this.listener = listener;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    /** Redraws the row of an entry whose data changed; an entry no longer listed is skipped. */
    public synchronized void updateEntry(WineEntry entry, boolean animate) {
        int position = entries.indexOf(entry);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public synchronized void appendEntries(List<SearchResult> more) {
        entries.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        SearchResult entry = entries.get(position);
        holder.name.setText(entry.vintage != null ? entry.vintage.getName() : null);
        holder.price.setText(entry.price != null
                ? String.format(Locale.US, "%s %.2f", entry.price.currency, entry.price.amount) : null);
        holder.itemView.setTag(entry);
        holder.itemView.setOnClickListener(entry.clickListener);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /** A wine row whose data may change after it is shown. */
    public static class WineEntry extends SearchResult {
        public WineEntry(Vintage vintage, PriceAvailabilityResponse.Price price, View.OnClickListener clickListener) {
            super(vintage, price, clickListener);
        }
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView price;

        public RowHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.search_result_name);
            price = itemView.findViewById(R.id.search_result_price);
        }
    }
}

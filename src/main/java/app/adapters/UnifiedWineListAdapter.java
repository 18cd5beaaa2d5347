/*
 * Shows each UserVintageUnifiedBackend in items as one line with its vintage name, using the
 * platform's simple one-line layout. Tapping a row hands this adapter and that item to a
 * MultiClickListener with case 4. listName and trackingEnabled are fixed at construction and
 * exposed through getters. Callers fill items directly and notify the adapter themselves.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.MultiClickListener;

/**
 * A list of users' wines with their reviews (listName names it for the analytics log); a row opens
 * the review's comments (MultiClickListener case 4), for a result in fragment when there is one.
 */
public class UnifiedWineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Fragment fragment;
    public final String listName;
    public final boolean trackingEnabled;
    public final List<UserVintageUnifiedBackend> items = new ArrayList<>();

    public UnifiedWineListAdapter(Context context, Fragment fragment, String listName, boolean trackingEnabled) {
        this.context = context;
        this.fragment = fragment;
        this.listName = listName;
        this.trackingEnabled = trackingEnabled;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public String getListName() {
        return listName;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; text1 is
        // looked up on each bind rather than stored.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserVintageUnifiedBackend item = items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.vintage != null ? item.vintage.getName() : null);
        // A new listener on each bind ties the row to the item now bound to it.
        holder.itemView.setOnClickListener(new MultiClickListener(this, item, 4));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

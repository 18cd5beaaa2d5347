/*
 * Shows the ExploreShowDetail entries in details as single-line rows, each naming a wine's
 * vintage. details is public and can be replaced. The adapter reads it on every count and bind but
 * never notifies itself, so whoever swaps or changes the list must call the RecyclerView notify
 * methods.
 */
package adventure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.ExploreShowDetail;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The wines an explore query found, one row each.
 */
public class ExploreAdapter extends RecyclerView.Adapter<ExploreAdapter.ExploreViewHolder> {
    public final q.d_2<ReviewBackend> reviewMap = new q.d_2<>();
    public final Set<Long> failedReviews = new HashSet<>();
    public List<ExploreShowDetail> details = new ArrayList<>();
    /** The chapter's adapter and the holder of its list, whose explore item the loaded wines replace. */
    public Object itemsCallback;

    @NonNull
    @Override
    public ExploreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's simple_list_item_1 layout supplies the text1 TextView that the holder
        // looks up.
        return new ExploreViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExploreViewHolder holder, int position) {
        ExploreShowDetail detail = details.get(position);
        // A detail with no vintage gets an empty row instead of a NullPointerException.
        holder.name.setText(detail.vintage != null ? detail.vintage.getName() : null);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public static class ExploreViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ExploreViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}

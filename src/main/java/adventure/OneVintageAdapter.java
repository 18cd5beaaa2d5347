/*
 * Shows at most one row, for the single vintage in oneVintage, and nothing until that load has
 * completed with a vintage. Reviews and failed review ids are recorded by vintage id through
 * putReview and addFailedReview. Neither call notifies the adapter, so redrawing is up to the
 * caller.
 */
package adventure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.OneVintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.HashSet;
import java.util.Set;

import helpers.ExploreHelper;

/**
 * One wine shown on its own row, with its first review.
 */
public class OneVintageAdapter extends RecyclerView.Adapter<OneVintageAdapter.OneVintageViewHolder> {
    public final OneVintage oneVintage;
    public final ExploreHelper.PriceCallback priceCallback;
    public final q.d_2<ReviewBackend> reviews = new q.d_2<>();
    public final Set<Long> failedReviews = new HashSet<>();

    public OneVintageAdapter(OneVintage oneVintage, ExploreHelper.PriceCallback priceCallback) {
        this.oneVintage = oneVintage;
        this.priceCallback = priceCallback;
    }

    public void putReview(long vintageId, ReviewBackend review) {
        reviews.k(vintageId, review);
    }

    public void addFailedReview(long vintageId) {
        // Failed ids go into a set, so an id that fails twice is kept once.
        failedReviews.add(vintageId);
    }

    @NonNull
    @Override
    public OneVintageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OneVintageViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OneVintageViewHolder holder, int position) {
        // The row reads oneVintage directly, so a bind after the vintage changes shows the new
        // name.
        holder.name.setText(oneVintage.vintage != null ? oneVintage.vintage.getName() : null);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while callComplete is false, and also when the load finished without a
        // vintage; it returns 1 otherwise.
        return oneVintage.callComplete && oneVintage.vintage != null ? 1 : 0;
    }

    public static class OneVintageViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public OneVintageViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}

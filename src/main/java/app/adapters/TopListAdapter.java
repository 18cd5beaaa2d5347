/*
 * Binds each TopListItem of a top list to a row showing its 1-based rank, the vintage name, a
 * state line and the note of the first loaded review. The state line is built from the wishlisted
 * and cellarCounts maps. Those maps and reviews are keyed by vintage id and read on every bind, so
 * callers update them and then notify the adapter. Row taps and wishlist taps go to listener
 * objects that share wishlistToggles. The constructor gives wishlistToggles its own list of the
 * items and this activity.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.helpers.VintageActionHelper;
import app.listeners.TopListItemListener;
import soltator.web.app.R;
import tracking.AnalyticsTracker;

/**
 * Rows of a top list: rank, vintage, wishlist and cellar state, and the best review once loaded.
 * A row opens its vintage with the list (VintageRowClickListener).
 */
public class TopListAdapter extends RecyclerView.Adapter<TopListAdapter.ItemHolder> {
    public final List<TopListItem> items;
    public final Activity activity;
    public final TopListItemListener listener;
    public final VintageActionHelper vintageActions;
    public final Map<Long, Boolean> wishlisted;
    public final Map<Long, Integer> cellarCounts;
    public final AnalyticsTracker tracker;
    public HashMap<Long, List<Review>> reviews = new HashMap<>();
    /** The wishlist toggles' and row taps' owner, over this list's items. */
    public final VintageAdapter wishlistToggles = new VintageAdapter();
    public final VintageAdapter.Binding binding = new VintageAdapter.Binding();

    public TopListAdapter(List<TopListItem> items, Activity activity, TopListItemListener listener, VintageActionHelper vintageActions,
                          Map<Long, Boolean> wishlisted, Map<Long, Integer> cellarCounts, AnalyticsTracker tracker) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.vintageActions = vintageActions;
        this.wishlisted = wishlisted;
        // Items are added to the toggles' own list here, once.
        wishlistToggles.topListItems.addAll(items);
        // The activity must be a FragmentActivity, or this cast throws.
        wishlistToggles.activity = (FragmentActivity) activity;
        this.cellarCounts = cellarCounts;
        this.tracker = tracker;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final VintageBackend vintage = items.get(position).getVintage();
        holder.rank.setText(String.valueOf(position + 1));
        // A missing vintage clears the name, state and review texts and the row tap, so a recycled
        // row shows none of its earlier content there.
        if (vintage == null) {
            holder.name.setText(null);
            holder.state.setText(null);
            holder.review.setText(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.name.setText(vintage.getName());
        StringBuilder state = new StringBuilder();
        // Joins the wishlist label and the cellar count with " · ". A wishlisted vintage with 2
        // bottles in the cellar shows both parts; one with neither shows empty text. A null or
        // zero count adds nothing.
        if (Boolean.TRUE.equals(wishlisted.get(vintage.getId()))) {
            state.append(activity.getString(R.string.wishlisted));
        }
        Integer count = cellarCounts.get(vintage.getId());
        if (count != null && count > 0) {
            state.append(state.length() > 0 ? " · " : "").append(activity.getString(R.string.in_cellar_count, count));
        }
        holder.state.setText(state);
        List<Review> best = reviews.get(vintage.getId());
        // Only the first review is shown, and only once reviews holds a non-empty list for this
        // vintage.
        holder.review.setText(best != null && !best.isEmpty() && best.get(0) != null ? best.get(0).getNote() : null);
        // A new listener on each bind captures this row's position and vintage, along with the
        // shared binding.
        holder.itemView.setOnClickListener(new VintageRowClickListener(wishlistToggles, position, vintage, binding));
        holder.wishlistView.setChecked(Boolean.TRUE.equals(wishlisted.get(vintage.getId())));
        // The label follows the box state set just above, choosing the wish-listed or wish-list
        // text.
        holder.wishlistView.setText(holder.wishlistView.isChecked() ? R.string.wish_listed : R.string.wish_list);
        holder.wishlistView.setOnClickListener(new ActionClickListener(wishlistToggles, holder, items.get(position), 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends VintageAdapter.VintageViewHolder {
        public final TextView rank;
        public final TextView name;
        public final TextView state;
        public final TextView review;

        public ItemHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.txtRank);
            name = view.findViewById(R.id.txtWineName);
            state = view.findViewById(R.id.txtState);
            review = view.findViewById(R.id.txtReview);
        }
    }
}

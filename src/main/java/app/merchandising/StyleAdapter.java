/*
 * Binds taste-profile rows into a list: each row shows its name and a ratings line whose wording
 * depends on ratingMode and the tried flag. New rows arrive through refresh, which posts a
 * DispatchRunnable to the fragment's list so the swap runs on the main thread; DiffCallback
 * compares old and new rows. When objectType is STYLE and an activity is set, tapping a row opens
 * the user's wines of that style.
 */
package app.merchandising;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.AllUserWineStyleVintagesActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.fragments.BaseUPPFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.dispatch.DispatchRunnable;
import rows.RegionRow;
import soltator.web.app.R;

/**
 * The rows of a taste-profile list: name, and the user's average rating and number of ratings.
 */
public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.ItemHolder> {

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView ratings;

        public ItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            ratings = itemView.findViewById(R.id.ratings);
        }
    }

    /** Compares the rows shown with a new list by id, then by content. */
    public static class DiffCallback extends DiffUtil.Callback {
        public final List<RegionRow> newRows;
        public final List<RegionRow> oldRows;

        /**
         * The new rows come first and the old rows second, the reverse of DiffUtil's old-then-new
         * method order.
         */
        public DiffCallback(List<RegionRow> newRows, List<RegionRow> oldRows) {
            this.newRows = newRows;
            this.oldRows = oldRows;
        }

        @Override
        public int getOldListSize() {
            return oldRows.size();
        }

        @Override
        public int getNewListSize() {
            return newRows.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldRows.get(oldItemPosition).id == newRows.get(newItemPosition).id;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows with the same id but unequal by RegionRow.equals are rebound in place rather
            // than moved.
            return oldRows.get(oldItemPosition).equals(newRows.get(newItemPosition));
        }
    }

    public final List<RegionRow> items = new ArrayList<>();
    /**
     * rows is the same list object as items, not a copy, so a change made through either name
     * shows in both.
     */
    public final List<RegionRow> rows = items;
    /**
     * Fixed at construction; together with ratingMode it decides whether the average rating is
     * shown.
     */
    public final boolean tried;
    public boolean ratingMode;
    public Activity activity;
    public BaseUPPFragment fragment;
    public long userId;
    public ObjectTypeId objectType;

    /**
     * Leaves activity, fragment and objectType unset; refresh needs fragment, and the style click
     * needs activity and objectType.
     */
    public StyleAdapter(boolean tried) {
        this.tried = tried;
    }

    public StyleAdapter(Activity activity, List<RegionRow> rows, long userId) {
        this(false);
        this.activity = activity;
        // Copies the given rows into items, so later changes to the caller's list do not reach the
        // adapter.
        this.items.addAll(rows);
        this.userId = userId;
    }

    public List<RegionRow> getItems() {
        return items;
    }

    /** The row at position, or null when there is none. */
    public RegionRow getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public RegionRow getRow(int position) {
        // Unlike getItem, this throws for a position outside the list.
        return items.get(position);
    }

    /** Shows the given rows in place of the current ones, on the main thread (DispatchRunnable case 21). */
    public void refresh(List<RegionRow> newRows) {
        // The rows in items stay the same until the posted runnable runs on the main thread.
        fragment.recyclerView.post(new DispatchRunnable(fragment, newRows, 21));
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row carries its own viewType, but onCreateViewHolder inflates the same layout for
        // every type.
        return items.get(position).viewType;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taste_profile_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        RegionRow row = items.get(position);
        holder.name.setText(row.name);
        // A style of a user's taste profile opens the wines they rated in it.
        if (objectType == ObjectTypeId.STYLE && activity != null) {
            holder.itemView.setOnClickListener(new ObjectIntentClickListener(this, holder, new Intent(activity, AllUserWineStyleVintagesActivity.class)
                    .putExtra("user_id", userId).putExtra("wine_style_name", row.name)));
        }
        // Rating mode and tried rows show the user's ratings; achievements show the count only.
        if (row.ratingsCount == 0) {
            // A row with no ratings clears the text, so a recycled holder does not keep an earlier
            // count.
            holder.ratings.setText("");
        } else if (ratingMode || tried) {
            // For example, 3 ratings averaging 3.75 give the plural for 3 with "3.8"; Locale.US
            // keeps the dot as the decimal separator on any device locale.
            holder.ratings.setText(holder.itemView.getResources().getQuantityString(R.plurals.x_ratings_average,
                    row.ratingsCount, row.ratingsCount, String.format(Locale.US, "%.1f", row.averageRating)));
        } else {
            // Otherwise only the count is shown, through the dot_x_ratings plural.
            holder.ratings.setText(holder.itemView.getResources().getQuantityString(R.plurals.dot_x_ratings, row.ratingsCount, row.ratingsCount));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Lists a review's extra options as a fixed RecyclerView: two header rows (the first recent place,
 * then the price), followed by one switch for each SharingTarget in enum order. Header rows use
 * view type 0 and get a click listener once, at creation. Switch rows use type 1 and get their
 * change listener again on every bind. Switch states come from ratings, matched to targets by
 * index. Every switch change or onItemSelected call goes to listener and is not stored here, so
 * the caller must push new states back through setRatings.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.fragments.ReviewActionsFragment2;
import app.ui.actions.ActionClickListener;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import database.DaoProvider;

import soltator.web.app.R;

/**
 * The review's place and price rows, then its sharing targets, one switch each; a switch change goes
 * to the ActionListener.
 */
public class ReviewActionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each target pairs a fixed name for analytics with a string resource for its switch label;
     * declaration order sets the switch order.
     */
    public enum SharingTarget {
        FACEBOOK("Facebook", R.string.facebook),
        TWITTER("Twitter", R.string.twitter),
        INSTAGRAM("Instagram", R.string.instagram);

        public final String analyticsName;
        public final int titleRes;

        SharingTarget(String analyticsName, int titleRes) {
            this.analyticsName = analyticsName;
            this.titleRes = titleRes;
        }
    }

    public interface ActionListener {
        void onSharingEnabledChanged(SharingTarget target, boolean isChecked);
    }

    /** What the first two rows' taps do (ActionClickListener case 2). */
    public interface Callback {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    /** The place row picks the recent place it shows; the code holds no price editor. */
    public Callback callback = new Callback() {
        @Override
        public void onPrimaryAction() {
            // Nothing is selected when no recent place is known; otherwise the first id is the one
            // the place row shows.
            if (!recentPlaces.isEmpty()) {
                host.onPlaceSelected(recentPlaces.get(0));
            }
        }

        @Override
        public void onSecondaryAction() {
        }
    };

    /** Rows before the sharing targets: the place and the price. */
    public static final int HEADER_ROWS = 2;

    /**
     * Arrays.asList gives a fixed-size list over the enum values; positions after the header rows
     * index into it.
     */
    public final List<SharingTarget> items = Arrays.asList(SharingTarget.values());
    public final ReviewActionsFragment2.ReviewActionsListener host;
    public final ActionListener listener;
    /**
     * Switch states in the order of items; a list shorter than items, or a null entry, reads as
     * unchecked.
     */
    public List<Boolean> ratings = new ArrayList<>();
    /** Local ids of the user's recent places, shown on the place row. */
    public List<Long> recentPlaces = new ArrayList<>();
    public Price nextPrice;
    /** The Facebook row says its connection failed. */
    public boolean facebookError;
    /** The Facebook profile has been read. */
    public boolean loaded;

    public ReviewActionsAdapter(ReviewActionsFragment2.ReviewActionsListener host, ActionListener listener) {
        this.host = host;
        this.listener = listener;
    }

    /** The switch states, in the order of items. */
    public void setRatings(List<Boolean> ratings) {
        this.ratings = ratings;
        // Refreshes the whole list because any switch may have changed; this also rebinds the two
        // header rows.
        notifyDataSetChanged();
    }

    /** The price the wine was bought at, shown on the price row. */
    public void setNextRating(Price price) {
        this.nextPrice = price;
        // Only row 1, the price row, depends on nextPrice, so only that row is rebound.
        notifyItemChanged(1);
    }

    /**
     * Asks for the opposite of the current state but does not change it here. With FACEBOOK at
     * index 0 and ratings [true], the call is onSharingEnabledChanged(FACEBOOK, false). The switch
     * changes only after the caller updates ratings.
     */
    public void onItemSelected(SharingTarget target) {
        int position = items.indexOf(target);
        boolean checked = position < ratings.size() && Boolean.TRUE.equals(ratings.get(position));
        listener.onSharingEnabledChanged(target, !checked);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are headers (type 0); position 2 onward are switches (type 1).
        return position < HEADER_ROWS ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ActionViewHolder holder = new ActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_info_item, parent, false));
            // Only header rows get a row click listener, attached once per holder; switch rows
            // react through their toggle instead.
            holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 2));
            return holder;
        }
        return new ActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_action_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (position == 0) {
            // Reads the place from the local database on every bind of row 0; an unknown id or a
            // missing name shows empty text.
            Place place = recentPlaces.isEmpty() ? null : DaoProvider.database().getPlaceDao().load(recentPlaces.get(0));
            ((TextView) viewHolder.itemView).setText(place != null && place.getName() != null ? place.getName() : "");
            return;
        }
        // Formats the amount with two decimals, then the currency, using the US locale so the
        // decimal mark is a dot: amount 12.5 and currency EUR give "12.50 EUR". No amount shows
        // empty text.
        if (position == 1) {
            ((TextView) viewHolder.itemView).setText(nextPrice != null && nextPrice.getAmount() != null
                    ? String.format(Locale.US, "%.2f %s", nextPrice.getAmount(), nextPrice.getCurrency() != null ? nextPrice.getCurrency() : "") : "");
            return;
        }
        ActionViewHolder holder = (ActionViewHolder) viewHolder;
        // Subtracting HEADER_ROWS maps position 2 to items[0] (FACEBOOK) and position 4 to
        // items[2] (INSTAGRAM).
        int index = position - HEADER_ROWS;
        SharingTarget target = items.get(index);
        // Removes the listener before setChecked, so restoring a recycled switch's state does not
        // report a change to the listener.
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setText(target.titleRes);
        holder.toggle.setChecked(index < ratings.size() && Boolean.TRUE.equals(ratings.get(index)));
        // Only the FACEBOOK switch can show the error, and only while facebookError is set;
        // otherwise the error is cleared, which matters for recycled views.
        holder.toggle.setError(target == SharingTarget.FACEBOOK && facebookError ? holder.toggle.getContext().getString(R.string.error) : null);
        // Attaches the listener only after the state is set; it captures this row's target.
        holder.toggle.setOnCheckedChangeListener((button, isChecked) -> listener.onSharingEnabledChanged(target, isChecked));
    }

    @Override
    public int getItemCount() {
        // The two header rows plus one per target: 2 + 3 = 5 rows.
        return HEADER_ROWS + items.size();
    }

    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        public final CompoundButton toggle;

        public ActionViewHolder(View itemView) {
            super(itemView);
            toggle = itemView.findViewById(R.id.toggle);
        }
    }
}

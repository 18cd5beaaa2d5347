/*
 * Shows user wines from the backend model as wine cards, one card per item. The adapter keeps its
 * own copy of the items, and setItems replaces that copy as a whole. The shared actionType field
 * is read on every bind, so a change to it reaches a card only when the card is next bound.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import soltator.web.app.R;

/**
 * A list of a user's wines as cards: the vintage, and the review's rating and note.
 */
public class VintageListAdapter extends RecyclerView.Adapter<WineCardViewHolder> {
    public final Activity activity;
    /**
     * Owned by the adapter. setItems copies into it rather than keeping the caller's list, so
     * later changes to that list do not reach the cards.
     */
    public final List<UserVintageUnifiedBackend> items = new ArrayList<>();
    /** What happened to each wine, as the card's action line tells. */
    public UserVintageUnified.ActionType actionType = UserVintageUnified.ActionType.WAS_RATED;

    public VintageListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces every row and redraws the whole list at once, with no per-item change animation.
     */
    public void setItems(List<UserVintageUnifiedBackend> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WineCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WineCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WineCardViewHolder holder, int position) {
        UserVintageUnifiedBackend item = items.get(position);
        holder.wineName.setText(item.vintage != null ? item.vintage.getName() : "");
        // Any action type other than WAS_RATED shows the added-to-cellar text.
        holder.actionType.setText(actionType == UserVintageUnified.ActionType.WAS_RATED ? R.string.action_rated : R.string.action_added_to_cellar);
        Float rating = item.review != null ? item.review.getRating() : null;
        // Formatted with one decimal and a US locale, so a rating of 4.0f always shows as "4.0"
        // with a dot, whatever the device locale.
        holder.ratingText.setText(rating != null ? String.format(Locale.US, "%.1f", rating) : "");
        String note = item.review != null ? item.review.getNote() : null;
        holder.reviewNote.setText(note != null ? note : "");
        // The note view collapses when the note is null or empty, so it takes no space on the
        // card.
        holder.reviewNote.setVisibility(note != null && !note.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

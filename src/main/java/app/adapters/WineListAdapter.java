package app.adapters;

import android.app.Activity;
import android.view.Menu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.ShowImageActivity;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.common.CommonUtils;
import app.listeners2.ActionClickListener;
import app.listeners2.MultiClickListener;
import app.listeners2.VintageWishlistToggleListener;
import app.navigation.SqlConstants;
import app.queue.JobQueue;
import database.DaoProvider;
import jobs.SaveUserVintageJob;
import soltator.web.app.R;
import winepage.UserVintageActions;

/**
 * A named list of the user's wines (a card each) with the bottles in the cellar: plus adds one,
 * minus takes one out as drunk (each change is recorded and sent to the server), the count opens
 * the cellar history, the action icon the card's menu, the personal note its dialog.
 */
public class WineListAdapter extends RecyclerView.Adapter<WineCardViewHolder> {
    public final Activity activity;
    public final String listName;
    public final List<UserVintage> userVintages;

    public WineListAdapter(Activity activity, String listName, List<UserVintage> userVintages) {
        this.activity = activity;
        this.listName = listName;
        this.userVintages = userVintages;
    }

    public UserVintage getUserVintage(WineCardViewHolder holder) {
        return userVintages.get(holder.getAdapterPosition());
    }

    /** Shows the menu's remove entry that fits the list. */
    public void showRemoveOption(Menu menu, int itemId) {
        menu.findItem(itemId).setVisible(true);
    }

    /** Stores the new bottle count, records the change in the cellar history and shows it. */
    public void updateCellarCount(WineCardViewHolder holder, int count, CellarHistoryType type) {
        UserVintage userVintage = getUserVintage(holder);
        int before = userVintage.getCellar_count() != null ? userVintage.getCellar_count() : 0;
        userVintage.setCellar_count(count);
        // A bottle added makes the wine the newest cellared.
        if (type == CellarHistoryType.add) {
            userVintage.setCellared_at(new Date());
        }
        DaoProvider.getUserVintageDao().update(userVintage);
        UserCellar entry = new UserCellar();
        entry.setLocal_cellar_id(userVintage.getVintage_id());
        entry.setType(type.name());
        entry.setCount(Math.abs(count - before));
        entry.setCreated_at(new Date());
        DaoProvider.database().getUserCellarDao().insert(entry);
        holder.cellarCount.setText(String.valueOf(count));
        JobQueue.getInstance().addJob(new SaveUserVintageJob(userVintage, Boolean.FALSE, Boolean.TRUE));
    }

    @Override
    public int getItemCount() {
        return userVintages.size();
    }

    @Override
    public WineCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WineCardViewHolder holder = new WineCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_card_item, parent, false));
        holder.cellarRemoveIcon.setOnClickListener(new ActionClickListener(this, holder, 4));
        // Plus puts one more bottle in the cellar, recorded as added.
        holder.cellarAddIcon.setOnClickListener(v -> updateCellarCount(holder, Integer.parseInt(holder.cellarCount.getText().toString()) + 1, CellarHistoryType.add));
        holder.actionIcon.setOnClickListener(new app.ui.actions.ActionClickListener(this, holder, 3));
        holder.cellarCount.setOnClickListener(new MultiClickListener(this, holder, 5));
        return holder;
    }

    @Override
    public void onBindViewHolder(WineCardViewHolder holder, int position) {
        UserVintage userVintage = userVintages.get(position);
        // The vintage's name carries its year; a vintage without one shows its wine's name.
        Vintage vintage = userVintage.getLocal_vintage();
        Wine wine = vintage != null ? vintage.getLocal_wine() : null;
        holder.wineName.setText(vintage != null && vintage.getName() != null ? vintage.getName() : wine != null ? wine.getName() : "");
        holder.cellarCount.setText(String.valueOf(userVintage.getCellar_count() != null ? userVintage.getCellar_count() : 0));
        // The wine's winery, region and country, average rating and the user's price per bottle,
        // else the market price, as stored.
        holder.wineryName.setText(CommonUtils.getWineryName(userVintage));
        Region region = wine != null ? wine.getLocal_region() : null;
        holder.regionCountry.setText(region != null ? region.getName() + ", " + SqlConstants.getCountryName(region.getCountry()) : "");
        VintageStatistics statistics = vintage != null ? vintage.getLocal_statistics() : null;
        holder.ratingText.setText(statistics != null && statistics.getRatings_average() != null ? String.format(Locale.US, "%.1f", statistics.getRatings_average()) : "");
        Price price = vintage != null && vintage.getPriceAvailability() != null ? vintage.getPriceAvailability().getMarketPrice() : null;
        holder.priceText.setText(userVintage.getLocal_price() != null ? CommonUtils.formatPricePerBottle(userVintage) : price != null && price.getAmount() != null ? String.format(Locale.US, "%s %.2f", price.getCurrency(), price.getAmount()) : "");
        // The user's own: the personal note, the review's note and rating, the wishlist mark; the
        // review is marked liked when the user liked it, commented when it has comments.
        holder.personalNote.setText(userVintage.getPersonal_note());
        new UserVintageActions((FragmentActivity) activity).bindNote(holder.personalNote, userVintage);
        Review review = userVintage.getLocal_review();
        holder.reviewNote.setText(review != null ? review.getNote() : null);
        holder.reviewRating.setText(userVintage.getRating() != null ? String.format(Locale.US, "%.1f", userVintage.getRating()) : "");
        holder.reviewRating.setVisibility(userVintage.getRating() != null ? View.VISIBLE : View.GONE);
        // Cleared first, so setting the mark does not run the listener.
        holder.wishlistToggle.setOnCheckedChangeListener(null);
        holder.wishlistToggle.setChecked(userVintage.getWishlisted_at() != null);
        holder.wishlistToggle.setOnCheckedChangeListener(new VintageWishlistToggleListener(vintage, new ShowImageActivity.Listener(listName), userVintage));
        com.soltator.databasemanager.vivinomodels.Activity reviewActivity = review != null ? review.getReview_activity() : null;
        holder.reviewLikeToggle.setChecked(reviewActivity != null && reviewActivity.getUserContext() != null && reviewActivity.getUserContext().getLike_id() != null);
        ActivityStatistics counts = reviewActivity != null ? reviewActivity.getActivityStatistics() : null;
        holder.reviewCommentToggle.setChecked(counts != null && counts.getComments_count() != null && counts.getComments_count() > 0);
    }
}

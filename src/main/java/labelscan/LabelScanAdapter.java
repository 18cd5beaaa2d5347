/*
 * Builds a scanned label's page as a flat list of row kinds and shows each one as a single text
 * row whose click acts on the page. rebuildRows fills the optional review, price and note parts
 * from the user vintage. refreshRows then lays out the fixed rows and those parts in a set order
 * and redraws the list. When the user vintage changes, rebuildRows must run for the optional rows
 * to follow it. refreshRows alone only re-lays the parts already built and rechecks the wishlist
 * row.
 */
package labelscan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.winedetails.NonVintageLabelActivity;

import java.util.ArrayList;
import java.util.List;

import app.navigation.WishlistAction;
import soltator.web.app.R;

/**
 * Rows of a scanned label's page: the scan's message, rate, the drinking window, the user's
 * review, price and note, the wishlist (once a vintage is known) and delete. A row's click does
 * its action on the page.
 */
public class LabelScanAdapter extends RecyclerView.Adapter<LabelScanAdapter.RowHolder> {
    /**
     * Row kinds are also the view types returned by getItemViewType, and both text and
     * onRowClicked switch on them.
     */
    public static final int ROW_MESSAGE = 0;
    public static final int ROW_RATE = 1;
    public static final int ROW_DRINKING_WINDOW = 2;
    public static final int ROW_REVIEW = 3;
    public static final int ROW_PRICE = 4;
    public static final int ROW_NOTE = 5;
    public static final int ROW_WISHLIST = 6;
    public static final int ROW_DELETE = 7;

    public final NonVintageLabelActivity activity;
    public final LabelScan labelScan;
    public UserVintage userVintage;
    public final RowBuilder rowBuilder = new RowBuilder();
    public boolean animationsEnabled;
    /**
     * Each entry is a one-element array holding a row kind, and its index in the list is its
     * position on the page.
     */
    public final List<int[]> rows = new ArrayList<>();

    public LabelScanAdapter(NonVintageLabelActivity activity, LabelScan labelScan, UserVintage userVintage) {
        this.activity = activity;
        this.labelScan = labelScan;
        this.userVintage = userVintage;
        // The rows are filled here so the count is ready before RecyclerView first asks for it.
        rebuildRows();
    }

    /** Row kinds of each part of the page; refreshRows puts them in order. */
    public class RowBuilder {
        public final List<Integer> reviewRows = new ArrayList<>();
        public final List<Integer> priceRows = new ArrayList<>();
        public final List<Integer> detailRows = new ArrayList<>();

        public void clearReviewRows() {
            reviewRows.clear();
        }

        /**
         * A part gets at most one row, and only when its value is present on the user vintage.
         */
        public void addReviewRows(UserVintage userVintage) {
            if (userVintage.getLocal_review() != null) {
                reviewRows.add(ROW_REVIEW);
            }
        }

        public void clearPriceRows() {
            priceRows.clear();
        }

        public void addPriceRows(UserVintage userVintage) {
            if (userVintage.getLocal_price() != null) {
                priceRows.add(ROW_PRICE);
            }
        }

        public void clearDetailRows() {
            detailRows.clear();
        }

        public void addDetailRows(UserVintage userVintage) {
            if (userVintage.getPersonal_note() != null) {
                detailRows.add(ROW_NOTE);
            }
        }
    }

    /** Builds every part again from the scan and its user vintage. */
    public void rebuildRows() {
        // Each part is cleared first so that rebuilding never duplicates rows.
        rowBuilder.clearReviewRows();
        rowBuilder.clearPriceRows();
        rowBuilder.clearDetailRows();
        // With no user vintage, only the fixed rows and delete are shown.
        if (userVintage != null) {
            rowBuilder.addReviewRows(userVintage);
            rowBuilder.addPriceRows(userVintage);
            rowBuilder.addDetailRows(userVintage);
        }
        refreshRows();
    }

    public void refreshRows() {
        rows.clear();
        // The order is message, rate, drinking window, review, price, note, wishlist, delete. For
        // example, a user vintage with a review and a note but no price and no local vintage gives
        // six rows: message, rate, window, review, note and delete.
        rows.add(new int[]{ROW_MESSAGE});
        rows.add(new int[]{ROW_RATE});
        rows.add(new int[]{ROW_DRINKING_WINDOW});
        for (int kind : rowBuilder.reviewRows) rows.add(new int[]{kind});
        for (int kind : rowBuilder.priceRows) rows.add(new int[]{kind});
        for (int kind : rowBuilder.detailRows) rows.add(new int[]{kind});
        // The wishlist row needs a local vintage, because adding to the wishlist is done from it.
        if (userVintage != null && userVintage.getLocal_vintage() != null) {
            rows.add(new int[]{ROW_WISHLIST});
        }
        rows.add(new int[]{ROW_DELETE});
        // notifyDataSetChanged redraws every row rather than animating single changes.
        notifyDataSetChanged();
    }

    public void setAnimationsEnabled(boolean enabled) {
        animationsEnabled = enabled;
    }

    /** The rating sheet is up: the list stops scrolling under it. */
    public void onRatingSheetShown() {
        // Nothing in this adapter turns scrolling back on.
        activity.layoutManager.scrollEnabled = false;
    }

    @Override
    public int getItemViewType(int position) {
        // The kind is stored at index 0 of each row's array.
        return rows.get(position)[0];
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every kind uses the same simple list layout; viewType does not choose the layout.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final int kind = rows.get(position)[0];
        holder.text.setText(text(kind));
        // The listener is set on every bind because the kind at a given position can change after
        // refreshRows.
        holder.itemView.setOnClickListener(v -> onRowClicked(kind));
    }

    public String text(int kind) {
        switch (kind) {
            case ROW_MESSAGE:
                // If the scan has no match message, or the message has no title, the default
                // label-scan string is shown.
                return labelScan.getMatch_message() != null && labelScan.getMatch_message().title != null
                        ? labelScan.getMatch_message().title : activity.getString(R.string.label_scan_message);
            case ROW_RATE:
                Review review = userVintage != null ? userVintage.getLocal_review() : null;
                // The rated text appears only when both the review and its rating are present.
                return review != null && review.getRating() != null
                        ? activity.getString(R.string.you_rated_current_vintage, review.getRating()) : activity.getString(R.string.add_your_rating);
            case ROW_DRINKING_WINDOW:
                DrinkingWindow window = userVintage != null ? userVintage.getDrinkingWindow() : null;
                return window != null ? activity.getString(R.string.drinking_window_years, window.getStart_year(), window.getEnd_year())
                        : activity.getString(R.string.add_drinking_window);
            case ROW_REVIEW:
                // The review, price and note rows exist only when these values were non-null at
                // the last rebuildRows, so these reads rely on that state still holding.
                return userVintage.getLocal_review().getNote();
            case ROW_PRICE:
                return String.valueOf(userVintage.getLocal_price().getAmount());
            case ROW_NOTE:
                return userVintage.getPersonal_note();
            case ROW_WISHLIST:
                // A non-null wishlisted_at means the wine is already on the wishlist, so this row
                // offers removal.
                return activity.getString(userVintage.getWishlisted_at() != null ? R.string.remove_from_wishlist : R.string.add_to_wishlist);
            default:
                // default covers ROW_DELETE and any other kind.
                return activity.getString(R.string.delete_wine);
        }
    }

    public void onRowClicked(int kind) {
        switch (kind) {
            case ROW_RATE:
                // Message, review, price and note rows reach the default case and do nothing on
                // click.
                activity.showRatingSheet();
                break;
            case ROW_DRINKING_WINDOW:
                // The dialog gets the current drinking window, or null when there is no user
                // vintage or no window.
                DrinkingWindowDialogFragment.newInstance(userVintage != null ? userVintage.getDrinkingWindow() : null)
                        .show(activity.getSupportFragmentManager(), "drinking_window");
                break;
            case ROW_WISHLIST:
                // Removal works from the user vintage itself, while adding works from its local
                // vintage along with the label_scan source.
                if (userVintage.getWishlisted_at() != null) {
                    new WishlistAction(userVintage).execute();
                } else {
                    new WishlistAction(userVintage.getLocal_vintage(), "label_scan", true).execute();
                }
                // The user vintage is reloaded, then the rows are redrawn, so the wishlist text
                // flips. The optional parts are not rebuilt here.
                userVintage.refresh();
                refreshRows();
                break;
            case ROW_DELETE:
                // Nothing is deleted here; the row only shows the yes/no confirmation dialog under
                // the tag delete.
                QuestionDialogFragment.newInstance(activity.getString(R.string.delete_wine), activity.getString(R.string.delete_wine_question),
                        activity.getString(android.R.string.yes), activity.getString(android.R.string.no), 3)
                        .show(activity.getSupportFragmentManager(), "delete");
                break;
            default:
                break;
        }
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public RowHolder(View itemView) {
            super(itemView);
            // text1 is the single TextView in android.R.layout.simple_list_item_1.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}

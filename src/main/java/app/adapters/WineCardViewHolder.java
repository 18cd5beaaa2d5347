/*
 * Holds the child views of a wine card row, looked up by id once when the holder is created, so
 * binding code can reach them without searching the view tree again.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import soltator.web.app.R;

public class WineCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each field is final and assigned once in the constructor; an id absent from the inflated
     * layout leaves its field null, so binding code must check such fields before use.
     */
    public final ImageView wineImage;
    public final ImageView profileImage;
    public final TextView wineryName;

    public final TextView wineName;
    public final TextView regionCountry;
    public final TextView ratingText;
    public final TextView priceText;
    public final TextView actionType;
    public final TextView actionTime;
    public final TextView personalNote;
    public final ImageView cellarAddIcon;

    /**
     * Views of the personal section: review note, rating chip, and the date, location and price
     * line.
     */
    public final ViewGroup personalInfoSection;
    public final TextView reviewNote;
    public final TextView reviewDateLocationPrice;
    public final ImageView cellarRemoveIcon;
    public final Chip reviewRating;
    public final ImageView actionIcon;
    /**
     * Cellar controls: a container, a count, and add and remove icons.
     */
    public final View cellarContainer;
    public final TextView cellarCount;
    /**
     * Toggles keep their checked state when the holder is recycled, so binding code has to set it
     * for every row.
     */
    public final ToggleButton wishlistToggle;
    public final ImageView toggleIcon;
    public final TextView editButton;
    public final TextView likesAndComments;
    /**
     * Match status title and description, plus a badge icon.
     */
    public final TextView matchStatusTitle;
    public final TextView matchStatusDescription;
    public final ImageView badgeIcon;

    /**
     * Like and comment toggles for a review, inside their own container.
     */
    public final View reviewLikesContainer;
    public final ToggleButton reviewLikeToggle;
    public final ToggleButton reviewCommentToggle;

    /**
     * itemView must be the inflated card; each lookup searches its whole subtree by id.
     */
    public WineCardViewHolder(View itemView) {
        super(itemView);

        ViewGroup root = itemView.findViewById(R.id.root);
        wineImage = itemView.findViewById(R.id.wine_image);
        profileImage = itemView.findViewById(R.id.profile_image);

        wineryName = itemView.findViewById(R.id.winery_name);
        wineName = itemView.findViewById(R.id.wine_name);
        regionCountry = itemView.findViewById(R.id.region_country);
        ratingText = itemView.findViewById(R.id.rating);
        priceText = itemView.findViewById(R.id.price);
        actionType = itemView.findViewById(R.id.action_type);
        actionTime = itemView.findViewById(R.id.action_time);

        personalInfoSection = itemView.findViewById(R.id.personal_info_section);
        reviewNote = itemView.findViewById(R.id.review_note);
        reviewRating = itemView.findViewById(R.id.review_rating);
        reviewDateLocationPrice = itemView.findViewById(R.id.review_date_location_price);

        likesAndComments = itemView.findViewById(R.id.likes_and_comments);

        editButton = itemView.findViewById(R.id.edit);
        toggleIcon = itemView.findViewById(R.id.toggle);

        actionIcon = itemView.findViewById(R.id.action);
        wishlistToggle = itemView.findViewById(R.id.wishlist);
        cellarContainer =  itemView.findViewById(R.id.cellar);
        cellarCount = itemView.findViewById(R.id.cellar_count);
        personalNote = itemView.findViewById(R.id.personal_note);
        cellarAddIcon = itemView.findViewById(R.id.cellar_add);
        cellarRemoveIcon = itemView.findViewById(R.id.cellar_remove);

        matchStatusTitle = itemView.findViewById(R.id.match_status_title);
        matchStatusDescription = itemView.findViewById(R.id.match_status_description);
        badgeIcon = itemView.findViewById(R.id.badge);

        reviewLikesContainer = itemView.findViewById(R.id.review_likes_and_comments_container);
        reviewLikeToggle = itemView.findViewById(R.id.review_like);
        reviewCommentToggle = itemView.findViewById(R.id.review_comment);
    }
}

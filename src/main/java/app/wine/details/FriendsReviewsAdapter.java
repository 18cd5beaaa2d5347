/*
 * Shows the friends' reviews section of a wine page as a single row. Binding clears the row, then
 * either picks an empty-state message or hands up to four reviews to
 * HelpfulReviewsAdapter.populateReviews, which inflates one view per review. The caller sets the
 * reviews and vintage id on the adapter, and they are read at bind time. When the user vintage id
 * is set, it is used to look up the user's own entry and hide add-review once that entry has a
 * local review. The show-all, find-friends and add-review click listeners are built again on every
 * bind, with this adapter as their source.
 */
package app.wine.details;

import section.SectionAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import java.util.List;

import database.DaoProvider;
import section.SectionHost;
import app.ui.listeners.FallbackActionClickListener;
import app.ui.listeners.MultiActionClickListener;
import feed.FeedClickListener;
import app.ui.ViewInflater;

import soltator.web.app.R;

import session.UserSession;

public class FriendsReviewsAdapter extends SectionAdapter implements SectionTitled {
    public static final int HEADER_COUNT = 0;

    /**
     * Passed unchanged to populateReviews, whose click handlers cast it to SensorHostActivity, so
     * the object given here must be that activity type.
     */
    public final ReviewListener listener;

    /**
     * Read as-is on every bind, so it must be non-null; an empty list selects one of the two
     * empty-state messages.
     */
    public List<Review> reviews;

    /**
     * Must be set before binding, because onBindViewHolder unboxes it into a long, which throws on
     * null. userVintageId may stay null, which skips the own-review check.
     */
    public Long vintageId;
    public Long userVintageId;

    public FriendsReviewsAdapter(SectionHost host, ReviewListener listener) {
        super(host);
        this.listener = listener;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendsViewHolder friendsHolder = (FriendsViewHolder) holder;

        long wineVintageId = vintageId;
        List<Review> friendsReviews = reviews;
        @NonNull ViewGroup reviewItems = friendsHolder.reviewItems;
        // Old rows are removed and the three optional views hidden first, so a recycled holder
        // never keeps rows or messages from an earlier bind.
        reviewItems.removeAllViews();
        friendsHolder.findFriends.setVisibility(View.GONE);
        friendsHolder.noneRatedText.setVisibility(View.GONE);
        friendsHolder.notConnectedText.setVisibility(View.GONE);

        User user = UserSession.getUser();
        if (user.getUserStatistics() != null) {
            user.getUserStatistics().getFollowings_count();
        }
        // An empty list with at least one followed user shows the none-rated message. An empty
        // list with no statistics or zero followings falls through to the not-connected message.
        // Both cases also show find-friends.
        if ( friendsReviews.isEmpty() && user.getUserStatistics() != null && user.getUserStatistics().getFollowings_count() > 0 ) {
            friendsHolder.noneRatedText.setVisibility(View.VISIBLE);
            friendsHolder.findFriends.setVisibility(View.VISIBLE);
        } else if (friendsReviews.isEmpty()) {
            friendsHolder.notConnectedText.setVisibility(View.VISIBLE);
            friendsHolder.findFriends.setVisibility(View.VISIBLE);
        } else {
            // At most four reviews are shown. With 3 reviews all 3 are passed; with exactly 4, all
            // four are shown and show-all is not made visible. With 7, subList(0, 4) passes the
            // first four and show-all becomes visible.
            if (friendsReviews.size() < 5) {
                HelpfulReviewsAdapter.populateReviews(listener, reviewItems, friendsReviews, wineVintageId);
            } else if (friendsReviews.size() >= 5) {
                friendsHolder.showAll.setVisibility(View.VISIBLE);
                HelpfulReviewsAdapter.populateReviews(listener, reviewItems, friendsReviews.subList(0, 4), wineVintageId);
            }
        }

        // Texts are set after visibility. When the list is empty and y0_2.H() returns false, both
        // messages get the load-failure string; otherwise each message gets its own text.
        if (friendsReviews.isEmpty() && !y0_2.H()) {
            friendsHolder.noneRatedText.setText(R.string.we_could_not_load_the_reviews_seems_like_you_dont_have_internet_connection);
            friendsHolder.notConnectedText.setText(R.string.we_could_not_load_the_reviews_seems_like_you_dont_have_internet_connection);
        } else {
            friendsHolder.noneRatedText.setText(R.string.none_have_rated);
            friendsHolder.notConnectedText.setText(R.string.you_are_not_connected);
        }

        // Each listener receives this adapter and a fixed numeric code, and new instances replace
        // the previous ones on every bind.
        friendsHolder.showAll.setOnClickListener(new FeedClickListener(this, 18));
        friendsHolder.findFriends.setOnClickListener(new FallbackActionClickListener(this, 11));
        friendsHolder.addReview.setOnClickListener(new MultiActionClickListener(this, 11));

        if (userVintageId != null) {
            // The user vintage is queried again by local id on each bind, and unique() yields the
            // single match or null. Add-review is hidden only when that entry already holds a
            // local review.
            UserVintage userVintage = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Local_id.eq(userVintageId)).unique();
            if (userVintage != null && userVintage.getLocal_review() != null) {
                friendsHolder.addReview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.friends_reviews_layout, parent, false);

        return new FriendsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The whole section is one row, whatever the number of reviews.
        return 1;
    }

    @Override
    public int getTitleResId(Integer mGroup) {
        return R.string.friends;
    }

    public class FriendsViewHolder extends RecyclerView.ViewHolder {
        public TextView addReview;
        public @NonNull ViewGroup reviewItems;
        public @NonNull ViewGroup findFriends;
        public @NonNull ViewGroup showAll;
        public TextView notConnectedText;
        public TextView noneRatedText;

        public FriendsViewHolder(View view) {
            super(view);

            reviewItems = view.findViewById(R.id.review_items);
            showAll = view.findViewById(R.id.show_all);
            addReview = view.findViewById(R.id.add_review);
            findFriends = view.findViewById(R.id.find_friends);
            notConnectedText = view.findViewById(R.id.you_are_not_connected);
            noneRatedText = view.findViewById(R.id.none_have_rated);
        }
    }
}

/*
 * Renders the helpful-reviews section of a wine page and supplies the shared routine that turns
 * review entities into rows. populateReviews reloads each review from the database, inflates a
 * review layout and fills in the text, rating, likes, comments and an optional other-vintage
 * label. It also wires clicks that open the comment feed, the author's profile, a like action or
 * the translation screen. onBindViewHolder chooses between an empty-state message and calling
 * populateReviews with at most four reviews, then hides add-review when the user's vintage entry
 * already has a local review. FriendsReviewsAdapter calls the same static routine, so any change
 * to it affects both sections.
 */
package app.wine.details;

import section.SectionAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.j0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.SensorHostActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ReviewViewHelper;

import app.navigation.TextFormatter;
import app.navigation.ActionDispatcher;
import app.navigation.LanguageUtils;
import app.market.BandClickListener;
import app.actions.ViewClickListener;
import section.SectionHost;
import database.DaoProvider;
import app.crash.CrashReporter;

import java.util.List;
import java.util.Set;

import soltator.web.app.R;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import app.dates.DateStyle;

import app.drawer.DrawerHelper;

import app.likes.LikeAction;

import app.ui.ViewInflater;

public class HelpfulReviewsAdapter extends SectionAdapter implements SectionTitled {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Passed to populateReviews, whose click handlers cast it to SensorHostActivity, so the object
     * supplied here must be one.
     */
    public final ReviewListener reviewListener;

    /**
     * Must be non-null at bind time; a size of 0 selects the empty-state text instead of rows.
     */
    public List<Review> reviews;

    /**
     * Unboxed to long in onBindViewHolder, so it must be set before binding.
     */
    public Long wineVintageId;
    public Long userVintageLocalId;
    public Long localUserId;

    public HelpfulReviewsAdapter(SectionHost host, ReviewListener reviewListener) {
        super(host);
        this.reviewListener = reviewListener;
    }

    /**
     * Keeps only the local id, and the entity is queried again on every bind, so a review saved
     * after this call is still seen. Passing null clears the id and turns off the own-review
     * check.
     */
    public void setUserVintage(UserVintage userVintage) {
        this.userVintageLocalId = userVintage != null ? userVintage.getLocal_id() : null;
    }

    /**
     * Uses no adapter state, only its arguments. It appends rows to reviewItems in list order and
     * needs reviewItems to have a parent, since the final layout listener is attached to that
     * parent.
     */
    public static void populateReviews(final ReviewListener reviewListener, ViewGroup reviewItems, final List<Review> limitedReviews, Long wineVintageId) {
        // Fetched once per call and reused for every review's translate check.
        Set<String> languages = LanguageUtils.getBingSupportedLanguages();
        int position = 0;
        View lastView = null;

        // The page's vintage year is read once. If that vintage is not stored, wineVintageYear
        // stays null and no review gets the other-vintage label.
        Vintage wineVintage = DaoProvider.getVintageDao().load(wineVintageId);
        String wineVintageYear = null;
        if (wineVintage != null) {
            wineVintageYear = wineVintage.getYear();
        }

        for (Review review : limitedReviews) {

            // Null entries are skipped without using up a position, so the added rows stay
            // contiguous.
            if (review == null) {
                continue;
            }
            // The passed instance is detached from the DAO and the row is loaded again by local
            // id. Every later field comes from this loaded copy, except the name and badge lookup,
            // which uses the passed review's local id.
            DaoProvider.getReviewDao().detach(review);

            final Review stored = DaoProvider.getReviewDao().load(review.getLocal_id());

            // A review missing from the database is logged and ends the whole call. Rows already
            // added stay, but the last-divider hiding and the height listener below are never
            // reached.
            if (stored == null) {
                Log.w("g", "Review was null");
                CrashReporter.getInstance().logException(new Throwable("Review was null"));
                return;
            }

            ViewGroup reviewView = (ViewGroup) ViewInflater.inflate(
                    reviewItems, R.layout.review_new, reviewItems, false);

            TextView reviewText = reviewView.findViewById(R.id.review);
            TextView wineVintageTextView = reviewView.findViewById(R.id.other_vintage);
            TextView translateButton = reviewView.findViewById(R.id.translate);
            Chip rating = reviewView.findViewById(R.id.rating);
            ImageView profileImage = reviewView.findViewById(R.id.profile_image);
            ImageView vintageImage = reviewView.findViewById(R.id.featured_image_view);
            TextView alias = reviewView.findViewById(R.id.alias);
            TextView postCommentTime = reviewView.findViewById(R.id.extra);
            CheckBox likesTextView = reviewView.findViewById(R.id.likes);
            TextView commentsTextView = reviewView.findViewById(R.id.comments);
            View divider = reviewView.findViewById(R.id.divider);
            // Remembers the divider of the latest row, so it can be hidden after the loop and
            // dividers remain only between rows.
            lastView = divider;

            if (stored.getReview_vintage() != null) {
                String reviewVintageYear = stored.getReview_vintage().getYear();
                // The label appears only for a differing, non-empty year. On a 2015 page a review
                // of the 2016 vintage shows it, while a 2015 review or one with an empty year does
                // not.
                if (wineVintageYear != null && !wineVintageYear.equals(reviewVintageYear)) {
                    if (!TextUtils.isEmpty(reviewVintageYear)) {
                        wineVintageTextView.setVisibility(View.VISIBLE);
                        wineVintageTextView.setText(CoreApplication.context.getString(R.string.other_vintage, stored.getReview_vintage().getYear()));
                    }
                }
            }

            reviewText.setText(stored.getNote());
            TextFormatter.getInstance().applyFormatting(reviewText, false);
            rating.setText(com.soltator.views.TextUtils.getRatingString(stored));

            // Counts and like state need both the activity and its statistics. Without them, the
            // tag is set to 0 and both counters are hidden.
            if (stored.getReview_activity() != null && stored.getReview_activity().getActivityStatistics() != null) {
                ActivityStatistics activityStatistics = stored.getReview_activity().getActivityStatistics();
                int likesCount = activityStatistics.getLikes_count();
                likesTextView.setText(String.format(CoreApplication.locale, "%d", likesCount));
                // The tag holds the current like count on the checkbox, and this same checkbox is
                // handed to LikeAction on click.
                likesTextView.setTag(likesCount);
                commentsTextView.setText(String.valueOf(activityStatistics.getComments_count()));
                boolean isLiked = false;

                Activity activity = stored.getReview_activity();

                if (activity.getUserContext() != null) {
                    // The like state comes from the user context reloaded by id: a non-null like
                    // id means checked, and a missing context leaves the box unchecked.
                    final UserContext context = DaoProvider.getUserContextDao().load(activity.getUserContext().getId());

                    if (context != null) {
                        isLiked = context.getLike_id() != null;
                    }
                }

                likesTextView.setChecked(isLiked);
            } else {
                likesTextView.setTag(0);
                likesTextView.setVisibility(View.GONE);
                commentsTextView.setVisibility(View.GONE);
            }

            postCommentTime.setText(com.soltator.views.TextUtils.getTime(stored.getCreated_at(), CoreApplication.locale, postCommentTime.getContext(), DateStyle.SHORT));
            ReviewViewHelper.setUserNameAndBadge(review.getLocal_id(), alias, profileImage, vintageImage);

            // The comment feed needs an activity id, so rows without one get no click handling,
            // and their listeners are cleared explicitly.
            if (stored.getActivityId() != null) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast of reviewListener to SensorHostActivity runs at click time, so
                        // a listener of another type only fails when the row is tapped.
                        Bundle b = new Bundle();
                        b.putLong("activity_id", stored.getActivityId());
                        ((SensorHostActivity) reviewListener).startActivityWithResult(CommentFeedActivity.class, b, CommentFeedActivity.REQUEST_CODE);
                    }
                };

                commentsTextView.setOnClickListener(listener);
                reviewView.setOnClickListener(listener);
            } else {
                commentsTextView.setOnClickListener(null);
                reviewView.setOnClickListener(null);
            }

            likesTextView.isChecked();

            likesTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // LikeAction gets the checkbox, the clicked view and the loaded review, and is
                    // dispatched through the clicked view's context.
                    ActionDispatcher.dispatch(v.getContext(), new LikeAction(likesTextView, v, stored));
                }
            });

            // A single listener, shared by the alias and the profile image, opens the author's
            // profile through the host activity.
            View.OnClickListener onUserClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrawerHelper.openProfile((SensorHostActivity) reviewListener, stored.getUserId());
                }
            };

            alias.setOnClickListener(onUserClick);
            profileImage.setOnClickListener(onUserClick);

            // Translation is offered only when the review has a non-empty language that is
            // switchable against the supported set and a non-empty note. Otherwise the button
            // keeps its layout visibility and gets no listener.
            if (!LanguageUtils.isSwitchableLanguage(languages, stored.getLanguage())
                    || TextUtils.isEmpty(stored.getLanguage())
                    || TextUtils.isEmpty(stored.getNote())) {
                // Do nothing.
            } else {
                translateButton.setVisibility(View.VISIBLE);
                translateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.getInstance().trackEvent(AnalyticsEvent.WINE_BUTTON_TRANSLATE,
                                                       "Wine - Button - Translate");

                        int anchorLeft, anchorHeight;
                        int[] location = new int[2];

                        // Get the x, y location and store it in the location[] array
                        v.getLocationInWindow(location);

                        Bundle extras = new Bundle();
                        extras.putString("BUNDLE_KEY_TEXT_TO_TRANSLATE", stored.getNote());
                        extras.putString("BUNDLE_KEY_FROM", stored.getLanguage());
                        // The anchor x is the window x, minus the left padding, plus half the
                        // width. At x 100, padding 8 and width 40, it is 100 - 8 + 20 = 112.
                        anchorLeft = location[0] - v.getPaddingLeft();
                        anchorLeft = anchorLeft + v.getWidth() / 2;

                        extras.putInt("BUNDLE_KEY_ANCHOR_LEFT", anchorLeft);
                        extras.putInt("BUNDLE_KEY_ANCHOR_TOP", location[1]);
                        // The anchor height adds the top padding to the view height, for example
                        // 48 + 4 = 52, while the anchor top is the window y unchanged.
                        anchorHeight = v.getHeight() + v.getPaddingTop();
                        extras.putInt("BUNDLE_KEY_ANCHOR_HEIGHT", anchorHeight);

                        android.app.Activity hostActivity = (SensorHostActivity) reviewListener;
                        Intent intent = new Intent(hostActivity, TranslationActivity.class);
                        intent.putExtras(extras);
                        hostActivity.startActivity(intent);
                    }
                });
            }

            // position counts only the rows actually added, so each new row goes right after the
            // previous one.
            reviewItems.addView(reviewView, position);
            ++position;
        }
        // lastView is null when no row was inflated, so an empty or all-null list skips this step.
        if (lastView != null) {
            lastView.setVisibility(View.GONE);
        }

        final ViewGroup parent = (ViewGroup) reviewItems.getParent();
        // A one-shot listener: after the next layout pass it removes itself, pins the parent's
        // height to its measured height, then requests layout so the fixed height takes effect.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                parent.getLayoutParams().height = parent.getMeasuredHeight();
                parent.requestLayout();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpfulViewHolder helpfulViewHolder = (HelpfulViewHolder) holder;

        // wineVintageId must be set, because it is unboxed here, and reviews must be non-null.
        long wineVintageId = this.wineVintageId;
        List<Review> reviews = this.reviews;
        @NonNull ViewGroup reviewItems = helpfulViewHolder.reviewItems;
        reviewItems.removeAllViews();
        // Reset first, so a recycled holder does not keep an empty-state text from an earlier
        // bind.
        helpfulViewHolder.rareWineText.setVisibility(View.GONE);

        if (reviews.size() == 0) {
            helpfulViewHolder.rareWineText.setVisibility(View.VISIBLE);
            // Counts stored reviews of this vintage that also meet the j0_2.b condition on UserId;
            // the count only matters when y0_2.H() returns true.
            long reviewCount = DaoProvider.getReviewDao().queryBuilder().where(
                    j0_2.b(ReviewDao.Properties.UserId),
                    ReviewDao.Properties.VintageId.eq(wineVintageId)
            ).count();
            // When y0_2.H() is false the load-failure text wins. When the count is exactly 1 the
            // first-rater text is shown, and any other count keeps the text already in the view.
            if (!y0_2.H()) {
                helpfulViewHolder.rareWineText.setText(R.string.we_could_not_load_the_reviews_seems_like_you_dont_have_internet_connection);
            } else if (reviewCount == 1L) {
                helpfulViewHolder.rareWineText.setText(R.string.youre_the_first_one_to_rate_this_wine);
            }
        } else {
            // Same limit as the friends section: 5 or more reviews show the first four plus
            // show-all, and 1 to 4 reviews show all of them.
            if (reviews.size() >= 5) {
                helpfulViewHolder.rareWineText.setVisibility(View.GONE);
                List<Review> limitedReviews = reviews.subList(0, 4);

                populateReviews(reviewListener, reviewItems, limitedReviews, wineVintageId);
                helpfulViewHolder.showAll.setVisibility(View.VISIBLE);
            } else {
                helpfulViewHolder.rareWineText.setVisibility(View.GONE);
                populateReviews(reviewListener, reviewItems, reviews, wineVintageId);
            }
        }

        // Listeners are rebuilt on every bind with this adapter and a fixed numeric code.
        helpfulViewHolder.showAll.setOnClickListener(new BandClickListener(this, 5));
        helpfulViewHolder.addReview.setOnClickListener(new ViewClickListener(this, 5));

        // Hides add-review once the user's vintage entry, looked up again by local id, already has
        // a local review.
        if (userVintageLocalId != null) {
            UserVintage userVintage = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Local_id.eq(userVintageLocalId)).unique();
            if (userVintage != null && userVintage.getLocal_review() != null) {
                helpfulViewHolder.addReview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.helpful_reviews_layout, parent, false);

        return new HelpfulViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One row holds every review, so the count is fixed.
        return 1;
    }

    @Override
    public int getTitleResId(Integer mGroup) {
        return R.string.helpful;
    }

    /**
     * A static nested class, so unlike FriendsViewHolder it holds no reference to an adapter
     * instance.
     */
    public static class HelpfulViewHolder extends RecyclerView.ViewHolder {
        public TextView rareWineText;
        public TextView addReview;
        public @NonNull ViewGroup reviewItems;
        public @NonNull ViewGroup showAll;

        public HelpfulViewHolder(View view) {
            super(view);

            rareWineText = view.findViewById(R.id.rare_wine);
            reviewItems = view.findViewById(R.id.review_items);
            showAll = view.findViewById(R.id.show_all);
            addReview = view.findViewById(R.id.add_review);
        }
    }
}

/*
 * Fills a page's rating row from local greenDAO data: the user vintage's own review if there is
 * one, otherwise the user's best-matching review of the same wine. It sets the button's text, icon
 * and tint to match and reports what it chose to the rating listener. bind and update both go
 * through bindRating; update also records in ratingChanged whether the shown rating moved.
 * bindWishlistButton wires the wishlist toggle. The row shows only when the decimal_rating flag is
 * exactly 1; otherwise it is hidden, and rating and ratingShown keep their earlier values.
 */
package app.navigation;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ToggleButton;

import com.google.android.material.button.MaterialButton;
import com.soltator.CoreApplication;
import com.soltator.OnSafeClickListener;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.views.ReviewViewHelper;

import java.util.List;

import analytics.Analytics;
import database.DaoProvider;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import soltator.web.app.R;
import winepage.WinePageAdapter;

public class VintageRowBinder {
    /**
     * True when the last bindRating put a rating on the button instead of the add-your-rating
     * prompt.
     */
    public boolean ratingShown;
    /**
     * Reset to true at the start of each bindRating and cleared only when the rating came from the
     * user vintage's own review; that case shows "you rated" instead of offering to rate again.
     */
    public boolean ratingPending;
    /**
     * Set by bindRating to the local review's rating, or to a found review's rating when that is
     * shown as the user's own; it stays null when the found review is for another vintage year.
     */
    public Float rating;
    /** True when the last update showed another rating than the one shown before it. */
    public boolean ratingChanged;

    /**
     * Binds the rating row of a scanned label's page. Without a user vintage the user's row for
     * the scan of localLabelId is used; the rating button tells the listener.
     */
    public void bind(final androidx.viewpager2.widget.d_2 holder, UserVintage userVintage, Vintage vintage, Long localLabelId, WinePageAdapter.ActionListener listener) {
        // The label lookup runs only when no user vintage was passed. limit(1) keeps unique() from
        // failing on several matches, and unique() gives null when nothing matches.
        if (userVintage == null && localLabelId != null) {
            userVintage = DaoProvider.getUserVintageDao().queryBuilder()
                    .where(androidx.appcompat.widget.j0_2.b(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(localLabelId))
                    .limit(1).unique();
        }
        // No rating listener is given on the first bind, and the button's click listener is
        // attached after the rating is drawn.
        bindRating(holder, userVintage, vintage, null);
        ((MaterialButton) holder.c).setOnClickListener(new com.stripe.android.view.a_2(this, listener, 12));
    }

    /** Binds the rating again, noting whether the shown rating changed. */
    public void update(final androidx.viewpager2.widget.d_2 holder, UserVintage userVintage, Vintage vintage, RatingCallback ratingListener) {
        Float before = rating;
        bindRating(holder, userVintage, vintage, ratingListener);
        // Compares by value: 3.5 before and 3.5 after is no change, null before and 4.0 after is a
        // change, and null both times is no change.
        ratingChanged = before == null ? rating != null : !before.equals(rating);
    }

    public void bindWishlistButton(final androidx.viewpager2.widget.d_2 holder, final UserVintage userVintage, final Vintage vintage, final Long vintageWishlistedAt, WinePageAdapter.ActionListener toggleWishlistCallback) {
        ((ToggleButton) holder.d).setOnClickListener(new OnSafeClickListener(500L) {
            @Override
            public void onSafeClick(View v) {
                // isChecked is read after the toggle has flipped on this click, so true means the
                // user is adding.
                boolean addToWishlist = ((ToggleButton) holder.d).isChecked();
                if (!addToWishlist) {
                    UserVintage wishlistedVintage = userVintage;
                    QueryBuilder query = DaoProvider.getUserVintageDao().queryBuilder();
                    query.where(androidx.appcompat.widget.j0_2.b(UserVintageDao.Properties.User_id), new WhereCondition[]{androidx.activity.e_2.d(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                    // If a wishlisted row for this user and vintage exists, it is used instead of
                    // the passed user vintage; otherwise the passed one, which may be null, is
                    // used.
                    if (query.count() > 0L) {
                        QueryBuilder queryVintage = DaoProvider.getUserVintageDao().queryBuilder();
                        queryVintage.where(androidx.appcompat.widget.j0_2.b(UserVintageDao.Properties.User_id), new WhereCondition[]{androidx.activity.e_2.d(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                        queryVintage.limit(1);
                        wishlistedVintage = (UserVintage) queryVintage.unique();
                    }

                    // With neither a wishlisted row nor a passed user vintage, no request is sent,
                    // but the toggle is still forced off.
                    if (wishlistedVintage != null) {
                        new WishlistAction(wishlistedVintage).execute();
                    }

                    ((ToggleButton) holder.d).setChecked(false);
                } else {
                    // The three-argument WishlistAction is the form used for adding.
                    new WishlistAction(vintage, null, true).execute();
                    ((ToggleButton) holder.d).setChecked(true);
                }
                // The event is tracked in both directions, as Add or Remove, whether or not a
                // removal request was sent.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST, "Action", addToWishlist ? "Add" : "Remove");
            }
        });

        ((MaterialButton) holder.c).setMaxWidth(Integer.MAX_VALUE);
        ((MaterialButton) holder.c).setOnClickListener(new com.stripe.android.view.a_2(this, toggleWishlistCallback, 12));
    }

    public void bindRating(final androidx.viewpager2.widget.d_2 holder, final UserVintage userVintage, final Vintage vintage, RatingCallback ratingListener) {
        // Set before the flag check, so it is true after any call that finds no own review,
        // including calls where the row is hidden.
        ratingPending = true;

        // Only a flag value of exactly 1 shows the row; 0 or any other value hides it.
        boolean showDecimalScore = FeatureFlags.getInstance().getLong(OverrideKey.decimal_rating) == 1L;
        if (!showDecimalScore) {
            ((HorizontalScrollView) holder.a).setVisibility(View.GONE);
        } else {
            rating = null;
            Float authorRating = null;
            String currentVintageYear = null;
            if (userVintage != null) {
                Review userReview = userVintage.getLocal_review();
                // A local review without a user id is treated as if there were no review.
                if (userReview != null && userReview.getUserId() == null) {
                    userReview = null;
                }

                if (userReview != null) {
                    rating = userReview.getRating();
                    ratingPending = false;
                }
            }
            if (vintage != null && rating == null) {
                long wineId = vintage.getWine_id();
                long vintageId = vintage.getId();
                long userId = CoreApplication.getUserId();
                QueryBuilder reviewQuery = DaoProvider.getReviewDao().queryBuilder();
                reviewQuery.where(ReviewDao.Properties.UserId.eq(userId), new WhereCondition[0]);
                Join vintageJoin = reviewQuery.join(ReviewDao.Properties.VintageId, Vintage.class, VintageDao.Properties.Id);
                vintageJoin.where(VintageDao.Properties.Wine_id.eq(wineId));
                reviewQuery.limit(1);
                // The user's review of this vintage comes first, then the newest review of the same wine
                reviewQuery.orderRaw(new StringBuilder("CASE WHEN J1.").append(VintageDao.Properties.Id.columnName).append(" = ").append(vintageId)
                        .append(" THEN 1 ELSE 2 END, T.").append(ReviewDao.Properties.Created_at.columnName).append(" DESC")
                        .toString());
                List reviews = reviewQuery.list();
                Review authorRatingModel;
                if (!reviews.isEmpty()) {
                    authorRatingModel = (Review) reviews.get(0);
                } else {
                    authorRatingModel = null;
                }
                if (authorRatingModel != null) {
                    String authorRatingVintage = authorRatingModel.getReview_vintage().getYear();
                    // The year is kept only when the review's vintage is a different, non-empty
                    // year; for a 2018 page, a review of the 2016 vintage keeps "2016", while a
                    // review of 2018 gives null.
                    if (authorRatingVintage.equals(vintage.getYear()) || "".equals(authorRatingVintage)) {
                        authorRatingVintage = null;
                    }
                    currentVintageYear = authorRatingVintage;
                    authorRating = authorRatingModel.getRating();
                }
            }

            ((MaterialButton) holder.c).setIconTint(null);
            // Zero counts as no rating. When both values are null or 0, the button prompts the
            // user to add a rating with the smoke stroke color and reports nulls with false.
            if ((rating == null || rating == 0) && (authorRating == null || authorRating == 0)) {
                ((MaterialButton) holder.c).setText(R.string.add_your_rating);
                ((MaterialButton) holder.c).setIcon(ReviewViewHelper.getGradientDecimalIcon(((MaterialButton) holder.c).getContext()));
                ((MaterialButton) holder.c).setStrokeColorResource(R.color.smoke);
                ratingShown = false;
                if (ratingListener != null) {
                    ((com.stripe.android.googlepaylauncher.a_2) ratingListener).b(null, null, false);
                }
            } else {
                ratingShown = true;
                ((MaterialButton) holder.c).setIcon(ReviewViewHelper.getGradientDecimalIcon(((MaterialButton) holder.c).getContext()));

                // Taken when the best review is for another year. The button offers to rate this
                // vintage by its own year, or to rate again if the vintage has no year, and
                // reports that review's rating and year.
                if (!TextUtils.isEmpty(currentVintageYear) && authorRating != null && authorRating != 0) {
                    if (!TextUtils.isEmpty(vintage.getYear())) {
                        ((MaterialButton) holder.c).setText(((MaterialButton) holder.c).getContext().getString(R.string.rate_vintage, vintage.getYear()));
                    } else {
                        ((MaterialButton) holder.c).setText(R.string.rate_again);
                    }

                    if (ratingListener != null) {
                        ((com.stripe.android.googlepaylauncher.a_2) ratingListener).b(authorRating, currentVintageYear, false);
                    }
                } else {
                    // A nonzero own rating wins over the found review; for example, rating null
                    // and authorRating 4.0 give 4.0.
                    Float userRating = rating != null && rating != 0 ? rating : authorRating;
                    // Still pending means the value came from the database review, so it is stored
                    // into rating and the button offers to rate again.
                    if (ratingPending) {
                        ((MaterialButton) holder.c).setText(R.string.rate_again);
                        rating = userRating;
                        if (ratingListener != null) {
                            ((com.stripe.android.googlepaylauncher.a_2) ratingListener).b(userRating, null, false);
                        }
                    } else {
                        // A confirmed own rating is shown in the text and also colors the icon and
                        // stroke according to its value.
                        String text = ((MaterialButton) holder.c).getContext().getString(R.string.you_rated_current_vintage, userRating);
                        ColorStateList tint = ReviewViewHelper.getIconTintForRating(userRating);
                        ((MaterialButton) holder.c).setIconTint(tint);
                        ((MaterialButton) holder.c).setStrokeColor(tint);
                        ((MaterialButton) holder.c).setText(text);
                        if (ratingListener != null) {
                            ((com.stripe.android.googlepaylauncher.a_2) ratingListener).b(null, null, true);
                        }
                    }
                }
            }
            ((HorizontalScrollView) holder.a).setVisibility(View.VISIBLE);
            // The wishlist toggle is shown only when there is a vintage, and its checked state is
            // refreshed on every bind.
            if (vintage == null) {
                ((ToggleButton) holder.d).setVisibility(View.GONE);
            } else {
                ((ToggleButton) holder.d).setVisibility(View.VISIBLE);
            }

            boolean inWishlist = ReviewShareUtils.isWishlisted(userVintage, vintage);
            ((ToggleButton) holder.d).setChecked(inWishlist);
        }
    }

    public static interface RatingCallback {
    }
}

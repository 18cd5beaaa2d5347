package reviews;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.wine.details.FriendsReviewsAdapter;
import app.wine.details.HelpfulReviewsAdapter;

/**
 * The reviews of one wine: helpful, latest and friends' sections under a header (TaskRunnable
 * case 5 fills them from the database).
 */
public class ReviewListPresenter {

    /** The wine and vintage whose reviews are shown. */
    public static class ReviewKey {
        public final Long vintageId;
        public final long wineId;

        public ReviewKey(Long vintageId, long wineId) {
            this.vintageId = vintageId;
            this.wineId = wineId;
        }
    }

    public final ReviewKey key;
    public final HelpfulReviewsAdapter helpfulAdapter;
    public final HelpfulReviewsAdapter latestAdapter;
    public final FriendsReviewsAdapter friendsAdapter;
    public final View headerView;
    public UserVintage userVintage;
    /** Set once a load has been posted, so it is not posted twice. */
    public boolean scheduled;

    public ReviewListPresenter(ReviewKey key, HelpfulReviewsAdapter helpfulAdapter, HelpfulReviewsAdapter latestAdapter,
            FriendsReviewsAdapter friendsAdapter, View headerView) {
        this.key = key;
        this.helpfulAdapter = helpfulAdapter;
        this.latestAdapter = latestAdapter;
        this.friendsAdapter = friendsAdapter;
        this.headerView = headerView;
    }
}

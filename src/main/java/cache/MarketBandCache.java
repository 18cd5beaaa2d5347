package cache;

import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import database.DaoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * The vintages the market bands loaded, by id, for the rows that open them.
 */
public class MarketBandCache {

    static final Map<Long, Vintage> vintages = new HashMap<>();

    /** The reviews the bands show, by id; cleared at logout. */
    public static final ReviewCache<Long, ReviewBackend> reviews = new ReviewCache<>();

    public static synchronized void cacheVintages(List<Vintage> list) {
        for (Vintage vintage : list) {
            vintages.put(vintage.getId(), vintage);
        }
    }

    public static void cache(List<Vintage> list) {
        cacheVintages(list);
    }

    /** Keeps the vintages a band's list shows. */
    public static void attach(app.adapters.VintageBandAdapter adapter, List<Vintage> list) {
        cacheVintages(list);
    }

    public static void add(List<Vintage> list) {
        cacheVintages(list);
    }

    public static void put(List<Vintage> list) {
        cacheVintages(list);
    }

    public static void store(List<Vintage> list) {
        cacheVintages(list);
    }

    public static synchronized Vintage get(long vintageId) {
        return vintages.get(vintageId);
    }

    /** Stores a fetched review over its local row (same local id), or as a new row. */
    public static synchronized void storeReview(Review review, long userId, Object source, boolean notify) {
        DaoProvider.getReviewDao().insertOrReplace(review);
    }

    /** Up to limit stored reviews of the wine by people the user follows. */
    public static List<Review> getFriendReviews(long wineId, int limit) {
        QueryBuilder query = DaoProvider.database().getFollowingReviewDao().queryBuilder();
        query.where(FollowingReviewDao.Properties.WineId.eq(wineId), new WhereCondition[0]);
        query.limit(limit);
        List<Review> result = new ArrayList<>();
        for (FollowingReview following : (List<FollowingReview>) query.list()) {
            Review review = DaoProvider.getReviewDao().load(following.getReviewId());
            if (review != null) {
                result.add(review);
            }
        }
        return result;
    }

    /** The authors of those reviews. */
    public static List<User> getReviewingFriends(long wineId, int limit) {
        List<User> result = new ArrayList<>();
        for (Review review : getFriendReviews(wineId, limit)) {
            User user = review.getUserId() == null ? null : DaoProvider.userDao().load(review.getUserId());
            if (user != null) {
                result.add(user);
            }
        }
        return result;
    }
}

package app.navigation;

import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.Date;

import cache.MarketBandCache;
import database.DaoProvider;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Stores user vintages fetched from the server and answers wishlist questions about them.
 */
public class ReviewShareUtils {

    public static void saveUserVintage(UserVintageBackend userVintage) {
        persistUserVintage(userVintage, true);
    }

    public static void saveUserVintage(UserVintageBackend userVintage, boolean withVintage) {
        persistUserVintage(userVintage, withVintage);
    }

    /**
     * Writes the fetched user vintage over its local row (the one of its local id, else the one of
     * its server id, a new one without), with its drinking window, price and review and, when
     * withVintage is set, the vintage it names.
     */
    public static void persistUserVintage(UserVintageBackend userVintage, boolean withVintage) {
        if (userVintage.getLocal_id() == null && userVintage.getId() != null) {
            UserVintage local = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Id.eq(userVintage.getId())).limit(1).unique();
            if (local != null) {
                // The row's scan stays: the server sends neither its local label nor its date.
                userVintage.setLocal_id(local.getLocal_id());
                userVintage.setLocal_label_id(local.getLocal_label_id());
                userVintage.setScanned_at(local.getScanned_at());
            }
        }
        if (withVintage && userVintage.vintage != null) {
            DaoProvider.getVintageDao().insertOrReplace(userVintage.vintage);
            userVintage.setVintage_id(userVintage.vintage.getId());
        }
        if (userVintage.drinking_window != null) {
            DaoProvider.getDrinkingWindowDao().insertOrReplace(userVintage.drinking_window);
            userVintage.setDrinkingWindow(userVintage.drinking_window);
        }
        if (userVintage.price != null) {
            DaoProvider.database().getPriceDao().insertOrReplace(userVintage.price);
            userVintage.setLocal_price(userVintage.price);
        }
        if (userVintage.review != null) {
            // Over the stored row of the review's server id, else the row's own review.
            Review stored = DaoProvider.getReviewDao().queryBuilder().where(ReviewDao.Properties.Id.eq(userVintage.review.getId())).limit(1).unique();
            userVintage.review.setLocal_id(stored != null ? stored.getLocal_id() : userVintage.getReview_id());
            userVintage.review.setUserId(userVintage.getUser_id());
            userVintage.review.setVintageId(userVintage.getVintage_id());
            MarketBandCache.storeReview(userVintage.review, CoreApplication.getUserId(), null, false);
            userVintage.setLocal_review(userVintage.review);
        }
        DaoProvider.getUserVintageDao().insertOrReplace(userVintage);
        DaoProvider.getUserVintageDao().detach(userVintage);
    }

    /** True when this user vintage, or the user's row for the vintage, is on the wishlist. */
    public static boolean isWishlisted(UserVintage userVintage, Vintage vintage) {
        if (userVintage != null && userVintage.getWishlisted_at() != null) {
            return true;
        }
        return vintage != null && DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                        UserVintageDao.Properties.Vintage_id.eq(vintage.getId()),
                        UserVintageDao.Properties.Wishlisted_at.isNotNull())
                .count() > 0;
    }

    /** How many wines the user's taste profile rests on: the wines they rated. */
    public static int getTasteProfileCount(long userId) {
        QueryBuilder<UserVintage> queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
        queryBuilder.where(UserVintageDao.Properties.User_id.eq(userId), UserVintageDao.Properties.Rating.gt(0f));
        return (int) queryBuilder.count();
    }

    /** A new entry of the vintage among the user's wines, stored on this device. */
    public static UserVintage userVintageForVintage(Long vintageId) {
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(CoreApplication.getUserId());
        userVintage.setVintage_id(vintageId);
        userVintage.setCreated_at(new Date());
        DaoProvider.getUserVintageDao().insert(userVintage);
        return userVintage;
    }

    /** As userVintageForVintage, for the wine of a label scan. */
    public static UserVintage userVintageForLabelScan(LabelScan labelScan, Long vintageId) {
        UserVintage userVintage = userVintageForVintage(vintageId);
        userVintage.setLocal_label_id(labelScan.getLocal_id());
        userVintage.update();
        return userVintage;
    }

    /** The wine's name as the user knows it: the corrected name and year, else the vintage's name. */
    public static String buildShareText(UserVintage userVintage) {
        Corrections corrections = userVintage.getLocal_corrections();
        if (corrections != null && !TextUtils.isEmpty(corrections.getWine_name())) {
            return TextUtils.isEmpty(corrections.getVintage_year()) ? corrections.getWine_name()
                    : corrections.getWine_name() + " " + corrections.getVintage_year();
        }
        Vintage vintage = userVintage.getLocal_vintage();
        return vintage != null ? vintage.getName() : null;
    }

    /** The share text of a vintage: its name. */
    public static String createShareObject(long vintageId) {
        Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
        return vintage != null ? vintage.getName() : null;
    }
}

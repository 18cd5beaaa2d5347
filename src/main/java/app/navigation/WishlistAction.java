package app.navigation;

import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import api.ApiClient;
import app.events.TimedFlag;
import database.DaoProvider;
import jobs.SaveUserVintageJob;

/**
 * Puts a vintage on the user's wishlist, or takes a user vintage off it, on the phone at once and
 * then on the server.
 */
public class WishlistAction {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Vintage vintage;
    public final String source;
    public final boolean add;
    public UserVintage userVintage;

    public WishlistAction(Vintage vintage, String source, boolean add) {
        this.vintage = vintage;
        this.source = source;
        this.add = add;
    }

    public WishlistAction(UserVintage userVintage) {
        this.vintage = userVintage.getLocal_vintage();
        this.source = null;
        this.add = false;
        this.userVintage = userVintage;
    }

    public void execute() {
        if (add) {
            long userId = CoreApplication.getUserId();
            // The user's own row for the vintage carries the wishlist date, so a rated wine keeps its
            // rating.
            userVintage = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.User_id.eq(userId),
                    UserVintageDao.Properties.Vintage_id.eq(vintage.getId())).limit(1).unique();
            if (userVintage == null) {
                userVintage = new UserVintage();
                userVintage.setUser_id(userId);
                userVintage.setVintage_id(vintage.getId());
                userVintage.setCreated_at(new Date());
                DaoProvider.getUserVintageDao().insert(userVintage);
            }
            userVintage.setWishlisted_at(new Date());
            userVintage.update();
        } else {
            userVintage.setWishlisted_at(null);
            userVintage.update();
        }
        // An open top list marks the vintage (TopListDetailsScreenFragment: vintage id, user vintage, wishlisted).
        EventBus.getDefault().post(new TimedFlag(userVintage.getVintage_id(), userVintage.getLocal_id(), add));
        UserVintage target = userVintage;
        executor.execute(() -> send(target));
    }

    /** Sends the wishlist state; a row that was only on the wishlist (not scanned, rated or cellared) is deleted. */
    public static void send(UserVintage userVintage) {
        SoltatorGoRestInterface service = ApiClient.getInstance().getService();
        // A scanned wine is the user's though not rated.
        boolean onlyWishlisted = userVintage.getRating() == null && userVintage.getReview_id() == null
                && (userVintage.getCellar_count() == null || userVintage.getCellar_count() == 0)
                && userVintage.getLocal_label_id() == null && userVintage.getScanned_at() == null;
        try {
            if (userVintage.getWishlisted_at() == null && onlyWishlisted) {
                if (userVintage.getId() != null) {
                    service.deleteUserVintage(userVintage.getId()).execute();
                }
                userVintage.delete();
                return;
            }
            new SaveUserVintageJob(userVintage, Boolean.FALSE, Boolean.TRUE).run();
        } catch (IOException e) {
            Log.w("WishlistAction", "wishlist not sent", e);
        }
    }
}

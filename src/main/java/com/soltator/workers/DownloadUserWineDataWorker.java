package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.io.IOException;
import java.util.List;

import api.ApiClient;
import app.events.MainActivityStarter;
import retrofit2.Response;
import app.navigation.ReviewShareUtils;
import app.navigation.VintageMapper;
import database.DaoProvider;
import org.greenrobot.eventbus.EventBus;
import repository.WineStyleRepository;

/**
 * Downloads the signed-in user's wines once the network is there.
 */
public class DownloadUserWineDataWorker extends ConnectedWorker {

    public DownloadUserWineDataWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Replaces a download that waits, so the newest user's wines come. */
    public static void schedule() {
        enqueue("DownloadUserWineDataWorker", Data.EMPTY, DownloadUserWineDataWorker.class, ExistingWorkPolicy.REPLACE);
    }

    public static void enqueue() {
        schedule();
    }

    /**
     * Runs while no AddWineWorker sends: a wine it adds takes its server id before a download
     * looks for the row of that id, so the download adds no second row.
     */
    @Override
    public boolean send() throws IOException {
        synchronized (DownloadUserWineDataWorker.class) {
            return download();
        }
    }

    /** Stores each wine with its vintage over the user's row of the same server id, else as a new row. */
    public boolean download() throws IOException {
        long userId = CoreApplication.getUserId();
        if (userId <= 0) {
            return false;
        }
        Response<List<UserVintageBackend>> response = ApiClient.getInstance().getRestInterface().getUserVintages(userId).execute();
        if (!response.isSuccessful() || response.body() == null) {
            return false;
        }
        for (UserVintageBackend userVintage : response.body()) {
            UserVintage stored = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.User_id.eq(userId),
                    UserVintageDao.Properties.Id.eq(userVintage.getId())).limit(1).unique();
            if (stored != null) {
                // The rows on this phone the wine links to stay linked.
                userVintage.setLocal_id(stored.getLocal_id());
                userVintage.setLocal_label_id(stored.getLocal_label_id());
                userVintage.setReview_id(stored.getReview_id());
                userVintage.setScan_location_id(stored.getScan_location_id());
                userVintage.setCorrections_id(stored.getCorrections_id());
                userVintage.setPrice_id(stored.getPrice_id());
                userVintage.setDrinking_window_id(stored.getDrinking_window_id());
                userVintage.setCreated_at(stored.getCreated_at());
            }
            VintageMapper.saveVintage(userVintage.vintage, false);
            ReviewShareUtils.saveUserVintage(userVintage, false);
        }
        WineStyleRepository.updateRatedStats(userId);
        CoreApplication.instance.getPreferences().edit().putBoolean("downloading_user_wine_data", false).apply();
        // The user's wines are in: your own profile loads them again (ProfileScreenFragment).
        EventBus.getDefault().post(new MainActivityStarter());
        return true;
    }
}

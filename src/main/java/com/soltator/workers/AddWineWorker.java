package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.io.IOException;

import api.ApiClient;
import database.DaoProvider;
import retrofit2.Response;

/**
 * Sends a wine the user added on this device (a stored UserVintage without a server id) and keeps
 * the id the server gives it.
 */
public class AddWineWorker extends ConnectedWorker {

    public AddWineWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue(UserVintage userVintage) {
        enqueue(new Data.Builder().putLong("local_id", userVintage.getLocal_id()).build(), AddWineWorker.class);
    }

    @Override
    public boolean send() throws IOException {
        UserVintage userVintage = DaoProvider.getUserVintageDao().load(getInputData().getLong("local_id", 0));
        // Deleted meanwhile, or sent already.
        if (userVintage == null || userVintage.getId() != null) {
            return true;
        }
        UserVintageBackend body = new UserVintageBackend();
        body.setVintage_id(userVintage.getVintage_id());
        body.setCellar_count(userVintage.getCellar_count());
        body.setRating(userVintage.getRating());
        body.setPersonal_note(userVintage.getPersonal_note());
        body.setCreated_at(userVintage.getCreated_at());
        body.setWishlisted_at(userVintage.getWishlisted_at());
        body.setCellared_at(userVintage.getCellared_at());
        // A download (DownloadUserWineDataWorker) waits until the row has the server's id.
        synchronized (DownloadUserWineDataWorker.class) {
            Response<UserVintageBackend> response = ApiClient.getInstance().getService().addUserVintage(ApiClient.getUserId(), body).execute();
            if (!response.isSuccessful()) {
                return false;
            }
            userVintage.setId(response.body().getId());
            DaoProvider.getUserVintageDao().update(userVintage);
        }
        return true;
    }
}

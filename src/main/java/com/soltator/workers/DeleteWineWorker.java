package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.IOException;

import api.ApiClient;
import database.DaoProvider;

/**
 * Removes one of the user's wines: from this device at once, from the server when online.
 */
public class DeleteWineWorker extends ConnectedWorker {

    public DeleteWineWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue(UserVintage userVintage) {
        Long id = userVintage.getId();
        DaoProvider.getUserVintageDao().delete(userVintage);
        // A wine never sent has nothing to remove on the server.
        if (id != null) {
            enqueue(new Data.Builder().putLong("user_vintage_id", id).build(), DeleteWineWorker.class);
        }
    }

    @Override
    public boolean send() throws IOException {
        int code = ApiClient.getInstance().getService().deleteUserVintage(getInputData().getLong("user_vintage_id", 0)).execute().raw().code();
        // Already gone on the server counts as done.
        return code < 300 || code == 404;
    }
}

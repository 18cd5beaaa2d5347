package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;

import java.io.IOException;

import api.ApiClient;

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

    @Override
    public boolean send() throws IOException {
        long userId = CoreApplication.getUserId();
        return userId > 0 && ApiClient.getInstance().getRestInterface().getUserVintages(userId).d().a();
    }
}

/*
 * Finds the user's wine that holds a given local review and asks the server to share it to
 * SocialNetwork.twitter. If the wine has no server id yet, the job throws so that it is retried,
 * which makes the share wait until the wine has been uploaded.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.SocialNetwork;

import java.io.IOException;

import api.ApiClient;
import database.DaoProvider;

/**
 * Shares a review on the user's connected Twitter account, through the server.
 */
public class PostReviewOnTwitterWorker extends ConnectedWorker {

    public PostReviewOnTwitterWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue(Review review) {
        enqueue(new Data.Builder().putLong("review_local_id", review.getLocal_id()).build(), PostReviewOnTwitterWorker.class);
    }

    @Override
    public boolean send() throws IOException {
        // greenDAO's unique() gives null when no row matches, and a missing input id reads as 0.
        UserVintage userVintage = DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.Review_id.eq(getInputData().getLong("review_local_id", 0))).unique();
        if (userVintage == null) {
            // No wine holds this review any more, so there is nothing to share, and false ends the
            // job without a retry.
            return false;
        }
        // The wine must reach the server first.
        if (userVintage.getId() == null) {
            // Throwing instead of returning false makes ConnectedWorker.doWork answer retry rather
            // than failure.
            throw new IOException("The wine is not on the server yet");
        }
        return ApiClient.getInstance().getService().shareReview(userVintage.getId(), SocialNetwork.twitter).execute().isSuccessful();
    }
}

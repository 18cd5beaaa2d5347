/*
 * Queues and runs a like of one feed activity: enqueue stores the id under "activity_id", and send
 * posts the like and reports whether the server answered with a success status.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.io.IOException;

import api.ApiClient;

/**
 * Likes a feed activity.
 */
public class ActivityLikeWorker extends ConnectedWorker {

    public ActivityLikeWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue(long activityId) {
        enqueue(new Data.Builder().putLong("activity_id", activityId).build(), ActivityLikeWorker.class);
    }

    @Override
    public boolean send() throws IOException {
        // A missing id reads as 0; a network failure leaves send as an IOException.
        return ApiClient.getInstance().getService().likeActivity(getInputData().getLong("activity_id", 0)).execute().isSuccessful();
    }
}

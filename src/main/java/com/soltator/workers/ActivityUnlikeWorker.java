/*
 * Queues and runs the removal of a like: enqueue stores the activity id and the like id, and send
 * calls unlikeActivity with the activity id and returns whether the response was successful.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.io.IOException;

import api.ApiClient;

/**
 * Takes back the user's like of a feed activity.
 */
public class ActivityUnlikeWorker extends ConnectedWorker {

    public ActivityUnlikeWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue(long activityId, Long likeId) {
        // A null like id is stored as 0, since putLong takes a primitive and unboxing null would
        // throw.
        enqueue(new Data.Builder().putLong("activity_id", activityId).putLong("like_id", likeId == null ? 0 : likeId).build(),
                ActivityUnlikeWorker.class);
    }

    @Override
    public boolean send() throws IOException {
        return ApiClient.getInstance().getService().unlikeActivity(getInputData().getLong("activity_id", 0)).execute().isSuccessful();
    }
}

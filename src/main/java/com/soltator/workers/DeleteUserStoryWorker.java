/*
 * Deletes one story, named by its input id, through ConnectedWorker's retry flow.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.io.IOException;

import api.ApiClient;

/**
 * Deletes the user's story "story_id" on the service.
 */
public class DeleteUserStoryWorker extends ConnectedWorker {

    public DeleteUserStoryWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public boolean send() throws IOException {
        // A missing story_id reads as 0 and is still sent; any non-2xx answer ends the work
        // unretried.
        return ApiClient.getInstance().getService().deleteUserStory(getInputData().getLong("story_id", 0)).execute().isSuccessful();
    }
}

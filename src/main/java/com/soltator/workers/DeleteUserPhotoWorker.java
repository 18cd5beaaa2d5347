/*
 * Deletes the signed-in user's photo on the service through ConnectedWorker's retry flow.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.io.IOException;

import api.ApiClient;

/**
 * Removes the signed-in user's profile photo on the service.
 */
public class DeleteUserPhotoWorker extends ConnectedWorker {

    public DeleteUserPhotoWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public boolean send() throws IOException {
        // Any non-2xx response returns false and ends the work without a retry.
        return ApiClient.getInstance().getService().deleteUserPhoto(ApiClient.getUserId(), 0).execute().isSuccessful();
    }
}

package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.io.IOException;

import api.ApiClient;
import k10.x_2;

/**
 * Sends the new password ("password") for the signed-in user.
 */
public class ChangePasswordWorker extends ConnectedWorker {

    public ChangePasswordWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public boolean send() throws IOException {
        String password = getInputData().getString("password");
        x_2<Void> response = ApiClient.getInstance().getService().changePassword(password).d();
        return response.a();
    }
}

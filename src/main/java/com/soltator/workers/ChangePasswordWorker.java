/*
 * Sends a password change for the signed-in user and reports the outcome as a PasswordChangeResult
 * on the default EventBus. The result comes both on success and on a server error.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soltator.jsonModels.ErrorResponse;

import java.io.IOException;

import api.ApiClient;
import app.events.PasswordChangeResult;
import errors.ErrorParser;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

/**
 * Sends the new password ("password") for the signed-in user, and posts the outcome as a sticky
 * PasswordChangeResult for the password screen.
 */
public class ChangePasswordWorker extends ConnectedWorker {

    public ChangePasswordWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public boolean send() throws IOException {
        String password = getInputData().getString("password");
        Response<Void> response = ApiClient.getInstance().getService().changePassword(password).execute();
        if (response.isSuccessful()) {
            // Sticky, so a password screen that registers after the work ends still receives the
            // result; success carries the new password and no message.
            EventBus.getDefault().postSticky(new PasswordChangeResult(password, null));
            return true;
        }
        ErrorResponse error = ErrorParser.parseErrorResponse(response);
        // Failure carries no password, plus the server's error message when the error body parses
        // and holds one, else null.
        EventBus.getDefault().postSticky(new PasswordChangeResult(null, error != null && error.error != null ? error.error.message : null));
        return false;
    }
}

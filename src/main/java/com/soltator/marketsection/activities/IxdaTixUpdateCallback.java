package com.soltator.marketsection.activities;

import android.util.Log;

import app.common.CommonUtils;

import com.soltator.CoreApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * Handles the subscription update sent after card setup. Depending on response.isSuccessful(), it either
 * recreates the activity to reload the data or toasts the server's error message.
 */
public class IxdaTixUpdateCallback implements Callback<ResponseBody> {
    public final IxdaTixSubscriptionManagementActivity2 activity;

    public IxdaTixUpdateCallback(IxdaTixSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            activity.recreate();
        } else {
            CoreApplication.showToast(CommonUtils.parseErrorResponse(response).getError().message);
            Log.e("IxdaTixSubscriptionManagementActivity", "Error: " + response.raw().code());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("IxdaTixSubscriptionManagementActivity", "Error: " + t.getMessage(), t);
        CoreApplication.showToastRes(com.soltator.checkout.R.string.error);
    }
}

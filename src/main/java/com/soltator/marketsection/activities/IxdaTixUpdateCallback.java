package com.soltator.marketsection.activities;

import android.util.Log;

import app.common.CommonUtils;

import com.soltator.CoreApplication;

import k10.b_2;
import k10.d_2;
import k10.x_2;

import nv.h0_2;

/**
 * Handles the subscription update sent after card setup. Depending on response.a(), it either
 * recreates the activity to reload the data or toasts the server's error message.
 */
public class IxdaTixUpdateCallback implements d_2<h0_2> {
    public final IxdaTixSubscriptionManagementActivity2 activity;

    public IxdaTixUpdateCallback(IxdaTixSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void h(b_2<h0_2> call, x_2<h0_2> response) {
        if (response.a()) {
            activity.recreate();
        } else {
            CoreApplication.showToast(CommonUtils.parseErrorResponse(response).getError().message);
            Log.e("IxdaTixSubscriptionManagementActivity", "Error: " + response.a.x);
        }
    }

    @Override
    public void c(b_2<h0_2> call, Throwable t) {
        Log.e("IxdaTixSubscriptionManagementActivity", "Error: " + t.getMessage(), t);
        CoreApplication.showToastRes(com.soltator.checkout.R.string.error);
    }
}

package com.soltator.marketsection.activities;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;

import app.merchandising.IxdaTixSubscriptionFlow;
import app.ui.listeners.ShipmentsCallback;

/**
 * Once the delivery country's address format is in, the subscription's page shows its bands.
 */
public class AddressFormatCallback implements retrofit2.Callback<AddressFormat> {
    public final ActivityRefCallback callback;
    public final IxdaTix ixdaTix;
    public final IxdaTixSubscriptionInfo subscriptionInfo;

    public AddressFormatCallback(ActivityRefCallback callback, IxdaTix ixdaTix, IxdaTixSubscriptionInfo subscriptionInfo) {
        this.callback = callback;
        this.ixdaTix = ixdaTix;
        this.subscriptionInfo = subscriptionInfo;
    }

    @Override
    public void onResponse(retrofit2.Call<AddressFormat> call, retrofit2.Response<AddressFormat> response) {
        show(response.isSuccessful() ? response.body() : null);
    }

    @Override
    public void onFailure(retrofit2.Call<AddressFormat> call, Throwable t) {
        Log.e("AddressFormatCallback", "onFailure", t);
        // Without a format the address is shown as the server gave it.
        show(null);
    }

    public void show(AddressFormat addressFormat) {
        IxdaTixSubscriptionManagementActivity2 activity = callback.this$0;
        activity.progressBar.hide();
        activity.adapter = new IxdaTixSubscriptionFlow(activity, addressFormat, ixdaTix, subscriptionInfo, activity);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView.setAdapter(activity.adapter);
        // Whether the last box can be tracked depends on its shipments.
        activity.progressBar.show();
        activity.api.getShipments(ixdaTix.id, subscriptionInfo.id).enqueue(new ShipmentsCallback(activity));
    }
}

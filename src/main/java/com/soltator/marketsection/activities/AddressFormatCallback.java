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
public class AddressFormatCallback implements k10.d_2<AddressFormat> {
    public final ActivityRefCallback callback;
    public final IxdaTix ixdaTix;
    public final IxdaTixSubscriptionInfo subscriptionInfo;

    public AddressFormatCallback(ActivityRefCallback callback, IxdaTix ixdaTix, IxdaTixSubscriptionInfo subscriptionInfo) {
        this.callback = callback;
        this.ixdaTix = ixdaTix;
        this.subscriptionInfo = subscriptionInfo;
    }

    @Override
    public void h(k10.b_2<AddressFormat> call, k10.x_2<AddressFormat> response) {
        show(response.a() ? response.b : null);
    }

    @Override
    public void c(k10.b_2<AddressFormat> call, Throwable t) {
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
        activity.api.getShipments(ixdaTix.id, subscriptionInfo.id).P(new ShipmentsCallback(activity));
    }
}

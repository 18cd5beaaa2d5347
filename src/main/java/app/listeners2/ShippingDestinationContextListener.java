package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Calls injectMembers on the owner once its context is available; the owner's flag stops repeats.
 */
public class ShippingDestinationContextListener implements OnContextAvailableListener {
    public final ShippingDestinationActivityBase owner;

    public ShippingDestinationContextListener(ShippingDestinationActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.injectMembers();
    }
}

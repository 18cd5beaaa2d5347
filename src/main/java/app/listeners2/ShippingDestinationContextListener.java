package app.listeners2;

import android.content.Context;

/**
 * Calls injectMembers on the owner once its context is available; the owner's flag stops repeats.
 */
public class ShippingDestinationContextListener implements d.b_2 {
    public final ShippingDestinationActivityBase owner;

    public ShippingDestinationContextListener(ShippingDestinationActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        owner.injectMembers();
    }
}

/*
 * Delivers the outcome of a checkout update to its callback and is posted with runOnUiThread, as
 * CheckoutUpdateTask does. The kind field picks the callback type: 0 means an address update
 * callback, and any other value means a cart update listener. All fields are fixed at construction
 * and read once in run.
 */
package app.navigation;

import com.soltator.checkout.activities.AddressFinderActivity;

import checkout.CartUpdateCallback;
import events.CheckoutChangedEvent;
import org.greenrobot.eventbus.EventBus;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final boolean success;
    public final Object callback;
    public final String message;
    public final String detail;

    public CallbackRunnable(boolean success, Object callback, String message, String detail, int kind) {
        this.kind = kind;
        this.success = success;
        this.callback = callback;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                boolean succeeded = this.success;
                CheckoutRepository.AddressUpdateCallback addressCallback = (CheckoutRepository.AddressUpdateCallback) this.callback;
                String errorMessage = this.message;
                String errorDetail = this.detail;
                if (succeeded) {
                    // The change event is posted on the default EventBus before onSuccess runs; on
                    // failure no event is posted.
                    EventBus.getDefault().post(new CheckoutChangedEvent());
                    addressCallback.onSuccess();
                    return;
                }
                addressCallback.onError(errorMessage, errorDetail);
                return;
            default:
                boolean cartSucceeded = this.success;
                CheckoutRepository.CartUpdateListener listener = (CheckoutRepository.CartUpdateListener) this.callback;
                String cartMessage = this.message;
                String cartDetail = this.detail;
                if (cartSucceeded) {
                    // The listener must be a CartUpdateCallback, because its activity, cart and
                    // address are read here; any other CartUpdateListener fails with a
                    // ClassCastException here and in the error branch.
                    CartUpdateCallback cartCallback = (CartUpdateCallback) listener;
                    AddressFinderActivity addressFinderActivity = cartCallback.activity;
                    addressFinderActivity.onCartUpdated();
                    AddressFinderActivity finderActivity = cartCallback.activity;
                    // The activity's shipping country is taken from the returned cart before
                    // applyAddress runs, and loading is turned off last.
                    finderActivity.shippingCountry = cartCallback.cart.shipping_country;
                    AddressFinderActivity.applyAddress(finderActivity, cartCallback.address);
                    cartCallback.activity.setLoading(false);
                    return;
                }
                ((CartUpdateCallback) listener).onError(cartMessage, cartDetail);
                return;
        }
    }
}

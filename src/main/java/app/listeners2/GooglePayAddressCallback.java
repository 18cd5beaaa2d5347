/*
 * Receives the result of an address-format load for a payment activity and moves both outcomes
 * onto the UI thread. A format is handed, with the cart id, to a CheckoutDispatchTask. A failure
 * posts a separate runnable and ignores the error code and message.
 */
package app.listeners2;

import app.navigation.AddressFormatLoader;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.jsonModels.address.AddressFormat;

public class GooglePayAddressCallback implements AddressFormatLoader.Callback {
    public final BaseGooglePayActivity activity;
    public final long cartId;

    public GooglePayAddressCallback(BaseGooglePayActivity baseGooglePayActivity, long cartId) {
        this.activity = baseGooglePayActivity;
        this.cartId = cartId;
    }

    @Override
    public void onAddressFormat(AddressFormat addressFormat) {
        this.activity.runOnUiThread(new CheckoutDispatchTask(this, addressFormat, this.cartId));
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        this.activity.runOnUiThread(new androidx.core.widget.e_2(this, 5));
    }
}

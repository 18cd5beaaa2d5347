package checkout;

import android.widget.Toast;

import app.checkout.GeocodeHandler;
import shipping.CheckoutShippingDetailsActivity;

/**
 * Turns the device's location into an address for the shipping details screen; the address found
 * goes on through ActionRunnable's case 7, which reads this lookup as its GeocodeHandler.
 */
public class LocationLookup extends GeocodeHandler {
    /** The screen asking (a CheckoutShippingDetailsActivity), also the handler's listener. */
    public final Object view;

    public LocationLookup(Object view) {
        super(view);
        this.view = view;
    }

    public void showError(int messageId) {
        Toast.makeText(((CheckoutShippingDetailsActivity) view).activity, messageId, Toast.LENGTH_LONG).show();
    }
}

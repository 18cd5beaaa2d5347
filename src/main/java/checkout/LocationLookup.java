package checkout;

import android.widget.Toast;

import shipping.CheckoutShippingDetailsActivity;

/** Turns the device's location into an address for the shipping details screen. */
public class LocationLookup {
    public static final int REQUEST_CODE = 3101;

    /** The screen asking (a CheckoutShippingDetailsActivity). */
    public final Object view;

    public LocationLookup(Object view) {
        this.view = view;
    }

    public void showError(int messageId) {
        Toast.makeText(((CheckoutShippingDetailsActivity) view).activity, messageId, Toast.LENGTH_LONG).show();
    }
}

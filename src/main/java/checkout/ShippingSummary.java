package checkout;

import android.app.Activity;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * The shipping row of a checkout's order review: the cart, where it goes and what to bill; a tap
 * opens the shipping step again.
 */
public class ShippingSummary {
    public final Activity activity;
    public CartBackend cart;
    public String countryCode;
    public String currencyCode;
    public Address shippingAddress;
    public Address billingAddress;
    public String checkoutFlow;

    public ShippingSummary(Activity activity) {
        this.activity = activity;
    }
}

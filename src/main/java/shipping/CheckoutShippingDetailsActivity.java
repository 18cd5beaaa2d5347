package shipping;

import com.soltator.checkout.activities.AddressFinderActivity;

import app.addresses.AddressSelectionListener;

/** The shipping details screen (the address finder) as its location lookup sees it. */
public class CheckoutShippingDetailsActivity extends AddressSelectionListener {

    public CheckoutShippingDetailsActivity(AddressFinderActivity activity) {
        super(activity);
    }

    public void hideProgress() {
        activity.setLoading(false);
    }
}

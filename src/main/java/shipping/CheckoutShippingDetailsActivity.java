package shipping;

import com.soltator.checkout.activities.AddressFinderActivity;

/** The shipping details screen (the address finder) as its location lookup sees it. */
public class CheckoutShippingDetailsActivity {
    public final AddressFinderActivity activity;

    public CheckoutShippingDetailsActivity(AddressFinderActivity activity) {
        this.activity = activity;
    }

    public void hideProgress() {
        activity.setLoading(false);
    }
}

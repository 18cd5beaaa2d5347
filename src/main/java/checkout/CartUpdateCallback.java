package checkout;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.navigation.CheckoutRepository;

/**
 * The address finder's cart update: on success CallbackRunnable applies the address, on error
 * the server's message is shown.
 */
public class CartUpdateCallback implements CheckoutRepository.CartUpdateListener {
    public final AddressFinderActivity activity;
    public final CartBackend cart;
    public final Address address;

    public CartUpdateCallback(AddressFinderActivity activity, CartBackend cart, Address address) {
        this.activity = activity;
        this.cart = cart;
        this.address = address;
    }

    @Override
    public void onError(String message, String detail) {
        activity.setLoading(false);
        activity.showError(message != null ? message : detail);
    }
}

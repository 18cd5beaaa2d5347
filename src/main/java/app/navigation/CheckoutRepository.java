package app.navigation;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.jsonModels.address.AddressFormat;

/**
 * The cart of the checkout in progress and the callbacks of its background updates
 * (CheckoutUpdateTask), which are reported on the UI thread.
 */
public class CheckoutRepository {

    /** The cart as the server last returned it. */
    public static CartBackend cart;

    public static synchronized void storeCart(CartBackend cartBackend) {
        cart = cartBackend;
    }

    public static synchronized CartBackend getStoredCart() {
        return cart;
    }

    /** An update of the user's address settings. */
    public interface AddressUpdateCallback {
        void onSuccess();

        void onError(String message, String detail);
    }

    /** An update of the cart's shipping destination. */
    public interface CartUpdateListener {
        void onError(String message, String detail);
    }

    public interface AddressFormatCallback {
        void onSuccess(AddressFormat addressFormat);

        void onError(String message, String detail);
    }

    public interface CartCallback {
        void onSuccess(CartBackend cart);

        void onError(String message, String detail);
    }
}

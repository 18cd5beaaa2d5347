package app.navigation;

import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;

/** The carts of the checkout and the callbacks of their loads and updates. */
public class CartManager {
    public static final ArrayList<CartBackend> cartList = new ArrayList<>();

    /** Loading the ship-to country. */
    public interface ShipToCallback {
        void onFailure(String label, String message);
    }

    /** Updating a cart. */
    public interface CartCallback {
        void onFailure(String label, String message);
    }
}

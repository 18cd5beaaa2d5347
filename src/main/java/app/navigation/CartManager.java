package app.navigation;

/** The carts of the checkout and the callbacks of their loads and updates. */
public class CartManager {
    /** Loading the ship-to country. */
    public interface ShipToCallback {
        void onFailure(String label, String message);
    }

    /** Updating a cart. */
    public interface CartCallback {
        void onFailure(String label, String message);
    }
}

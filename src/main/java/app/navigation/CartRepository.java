package app.navigation;

/**
 * The shopping carts as the screens look them up: the carts CartStore holds.
 */
public class CartRepository extends CartStore {

    public static int getCartCount() {
        synchronized (CartStore.class) {
            return carts.size();
        }
    }
}

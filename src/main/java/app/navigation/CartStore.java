package app.navigation;

import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.HashMap;
import java.util.Map;

/**
 * The shopping carts the server last returned, by cart id.
 */
public class CartStore {

    public static final Map<Long, CartBackend> carts = new HashMap<>();

    public static synchronized void save(CartBackend cart) {
        carts.put(cart.id, cart);
    }

    public static synchronized CartBackend getCart(long cartId) {
        return carts.get(cartId);
    }
}

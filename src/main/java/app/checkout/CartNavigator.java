/*
 * Opens one cart by first storing it in CartStore and then starting ShoppingCartActivity with only
 * the cart's id as the ARG_SHOPPING_CART_ID extra. The cart object itself is not passed in the
 * intent, so the order matters: the cart is saved before the screen starts.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;

import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.navigation.CartStore;

/**
 * Opens one merchant's cart on the shopping cart screen.
 */
public class CartNavigator {
    public static void openCart(Activity activity, CartBackend cart) {
        CartStore.save(cart);
        Intent intent = new Intent(activity, ShoppingCartActivity.class);
        intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
        activity.startActivity(intent);
    }
}

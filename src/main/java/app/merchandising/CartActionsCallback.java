/*
 * Links ice pack events from one cart row of ShoppingCartsAdapter to the cart actions and to the
 * hosting overview fragment. Toggling the ice pack calls CartActions.setIcePack with a listener
 * that forwards refresh, reload and cart changes to the fragment, and an info request opens
 * IcePackInfoActivity for this cart. Both paths cast owner.overviewHost to
 * ShoppingCartsOverviewFragment, so the host must be that fragment.
 */
package app.merchandising;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.navigation.CartActions;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;

public class CartActionsCallback implements CartActions.IcePackListener {
    /**
     * The cart this callback was created for; a new callback is built on every bind, so it follows
     * the cart shown in the row.
     */
    public final CartBackend cart;
    /**
     * Supplies the activity and the host fragment, both read when an event fires rather than when
     * the callback is created.
     */
    public final ShoppingCartsAdapter owner;

    public CartActionsCallback(ShoppingCartsAdapter shoppingCartsAdapter, CartBackend cartBackend) {
        this.owner = shoppingCartsAdapter;
        this.cart = cartBackend;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        FragmentActivity activity = this.owner.activity;
        // Reads owner.overviewHost inside each method, so the results of setIcePack reach whatever
        // host the adapter holds at that moment.
        CartActions.CartListener listener = new CartActions.CartListener() {
            @Override
            public void onRefresh() {
                ((ShoppingCartsOverviewFragment) CartActionsCallback.this.owner.overviewHost).onRefresh();
            }

            @Override
            public void onReload() {
                ((ShoppingCartsOverviewFragment) CartActionsCallback.this.owner.overviewHost).onReload();
            }

            @Override
            public void onCartChanged(CartBackend shoppingCart) {
                ((ShoppingCartsOverviewFragment) CartActionsCallback.this.owner.overviewHost).onCartChanged(shoppingCart);
            }
        };
        CartBackend cartBackend = this.cart;
        CartActions.setIcePack(activity, listener, cartBackend, selected);
    }

    @Override
    public void onIcePackInfoRequested() {
        long cartId = this.cart.id;
        ShoppingCartsOverviewFragment shoppingCartsOverviewFragment = (ShoppingCartsOverviewFragment) this.owner.overviewHost;
        Intent intent = new Intent(shoppingCartsOverviewFragment.getActivity(), IcePackInfoActivity.class);
        // The cart id travels under this extra key.
        intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
        // Started from the fragment rather than the activity, so the result with request code 1006
        // is delivered to the fragment's onActivityResult.
        shoppingCartsOverviewFragment.startActivityForResult(intent, 1006);
    }
}

package app.navigation;

import android.app.Activity;

import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import api.ApiClient;

/**
 * Changes to a cart from the carts overview, and who hears of them.
 */
public class CartActions {

    /** Told when a cart changed (the new cart), or the carts are to be shown or loaded again. */
    public interface CartListener {
        void onRefresh();

        void onReload();

        void onCartChanged(CartBackend cart);
    }

    /** The ice pack row of a cart: the box ticked or unticked, or its info asked for. */
    public interface IcePackListener {
        void onSelectionChanged(boolean selected);

        void onIcePackInfoRequested();
    }

    /** A cart that cannot be checked out yet (below the merchant's minimum) offers more shopping. */
    public static boolean canContinueShopping(CartBackend cart) {
        return !cart.valid;
    }

    /** Asks the server to add or take off the cart's ice pack; the listener gets the new cart, or a reload on failure. */
    public static void setIcePack(Activity activity, final CartListener listener, CartBackend cart, boolean selected) {
        PutCartBody body = new PutCartBody(cart.coupon_discount != null ? cart.coupon_discount.code : null, cart.shipping_country, cart.shipping_state, selected, cart.shipping_zip, cart.carrier_service_system_id, cart.pickup_location_id);
        ApiClient.getInstance().getService().updateCart(cart.id, body).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CartStore.save(response.body());
                    activity.runOnUiThread(() -> listener.onCartChanged(response.body()));
                } else {
                    activity.runOnUiThread(listener::onReload);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CartBackend> call, Throwable t) {
                activity.runOnUiThread(listener::onReload);
            }
        });
    }
}

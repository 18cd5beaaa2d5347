/*
 * Re-sends a cart's settings with new address parts and relays the answer. updateShippingAddress
 * copies the cart's current fields into a PutCartBody, swaps in only what the ship_to rules use,
 * and enqueues the update; the answer goes through activity.runOnUiThread to onCartLoaded or
 * onError.
 */
package app.navigation;

import android.app.Activity;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.ShipTo;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import api.ApiClient;
import errors.ErrorParser;

/**
 * Prices a cart again for a shipping address; the callback gets the new cart on the UI thread.
 */
public class CartUpdater {

    public interface Callback {
        void onCartLoaded(CartBackend cart);

        /**
         * Every call made here passes a null title, and message may be null too.
         */
        void onError(String title, String message);
    }

    /**
     * Sends the zip code and state the ship_to rules price by; a pickup location is kept only when
     * keepPickup is set.
     */
    public static void updateShippingAddress(final Activity activity, ShipTo shipTo, CartBackend cart, String zip, String state,
            boolean keepPickup, final Callback callback) {
        // The coupon code, country, ice pack and carrier carry over. For example, when the rules
        // use the zip code but not the state, the new zip goes out with the cart's old state.
        PutCartBody body = new PutCartBody(cart.coupon_discount != null ? cart.coupon_discount.code : null, cart.shipping_country,
                ShipToRules.usesState(shipTo) ? state : cart.shipping_state, cart.ice_pack,
                ShipToRules.usesZipCode(shipTo) ? zip : cart.shipping_zip, cart.carrier_service_system_id,
                keepPickup ? cart.pickup_location_id : null);
        ApiClient.getInstance().getService().updateCart(cart.id, body).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                if (response.isSuccessful()) {
                    activity.runOnUiThread(() -> callback.onCartLoaded(response.body()));
                    return;
                }
                ErrorResponse error = ErrorParser.parseErrorResponse(response);
                String message = error != null && error.getError() != null ? error.getError().getMessage() : null;
                // A non-2xx answer passes only the server's error message, which is null when the
                // error body does not parse into one.
                activity.runOnUiThread(() -> callback.onError(null, message));
            }

            @Override
            public void onFailure(retrofit2.Call<CartBackend> call, Throwable t) {
                // On a network failure, both arguments are null.
                activity.runOnUiThread(() -> callback.onError(null, null));
            }
        });
    }
}

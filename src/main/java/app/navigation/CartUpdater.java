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

        void onError(String title, String message);
    }

    /**
     * Sends the zip code and state the ship_to rules price by; a pickup location is kept only when
     * keepPickup is set.
     */
    public static void updateShippingAddress(final Activity activity, ShipTo shipTo, CartBackend cart, String zip, String state,
            boolean keepPickup, final Callback callback) {
        PutCartBody body = new PutCartBody(cart.coupon_discount != null ? cart.coupon_discount.code : null, cart.shipping_country,
                ShipToRules.usesState(shipTo) ? state : cart.shipping_state, cart.ice_pack,
                ShipToRules.usesZipCode(shipTo) ? zip : cart.shipping_zip, cart.carrier_service_system_id,
                keepPickup ? cart.pickup_location_id : null);
        ApiClient.getInstance().getService().updateCart(cart.id, body).P(new k10.d_2<CartBackend>() {
            @Override
            public void h(k10.b_2<CartBackend> call, k10.x_2<CartBackend> response) {
                if (response.a()) {
                    activity.runOnUiThread(() -> callback.onCartLoaded(response.b));
                    return;
                }
                ErrorResponse error = ErrorParser.parseErrorResponse(response);
                String message = error != null && error.getError() != null ? error.getError().getMessage() : null;
                activity.runOnUiThread(() -> callback.onError(null, message));
            }

            @Override
            public void c(k10.b_2<CartBackend> call, Throwable t) {
                activity.runOnUiThread(() -> callback.onError(null, null));
            }
        });
    }
}

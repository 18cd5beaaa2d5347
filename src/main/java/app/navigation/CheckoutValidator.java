package app.navigation;

import android.app.Activity;
import android.content.res.Resources;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.restmanager.vivinomodels.CartBackend;

import soltator.web.app.R;

/**
 * Whether a cart must be priced again for the order's shipping address, and the checkout's error.
 */
public class CheckoutValidator {

    /** The cart is priced for another zip code than the order ships to (or an update is forced). */
    public static boolean shouldUpdateForZip(boolean force, CartBackend cart, PurchaseOrderFull order) {
        Address address = shippingAddress(order);
        return force || (address != null && address.zip != null && !address.zip.equals(cart.shipping_zip));
    }

    /** The cart is priced for another state than the order ships to (or an update is forced). */
    public static boolean shouldUpdateForState(Resources resources, boolean force, CartBackend cart, PurchaseOrderFull order) {
        Address address = shippingAddress(order);
        return force || (address != null && address.state != null
                && !Address.getStateCode(address.state, resources).equals(cart.shipping_state));
    }

    public static void showGenericError(Activity activity) {
        if (activity != null) {
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.oops_error, Snackbar.LENGTH_LONG).show();
        }
    }

    private static Address shippingAddress(PurchaseOrderFull order) {
        return order != null && order.shipping != null ? order.shipping.address : null;
    }
}

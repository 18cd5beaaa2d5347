package app.checkout;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.navigation.CartStore;
import soltator.web.app.R;

/**
 * The steps after a purchase order is placed.
 */
public class CheckoutHelper {

    /** Keeps the cart in the app's cart store; a purchased cart no longer exists on the server. */
    public static void updateCart(CartBackend cart, boolean purchased) {
        if (cart == null) {
            return;
        }
        if (purchased) {
            synchronized (CartStore.class) {
                CartStore.carts.remove(cart.id);
            }
        } else {
            CartStore.save(cart);
        }
    }

    /** Ends the checkout: loading is hidden and the placed order's status shown; clearCart drops the cart. */
    public static void completePurchase(BaseGooglePayActivity activity, CartBackend cart, PurchaseOrderBody body, PurchaseOrderFull order,
            int itemCount, long cartId, String paymentSource, String paymentToken, long orderId, boolean showStatus, boolean clearCart) {
        activity.hideLoading();
        if (clearCart) {
            updateCart(cart, true);
        }
        if (showStatus) {
            activity.showPaymentStatus(activity.getString(R.string.order_placed, order.status));
        }
    }
}

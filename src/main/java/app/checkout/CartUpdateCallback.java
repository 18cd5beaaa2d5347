package app.checkout;

import android.util.Log;

import app.navigation.CheckoutSummary;

import com.soltator.checkout.R;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * Handles the cart update from the remove-coupon click. It refreshes the cart and coupon views
 * from the response, and hideProgress runs on both paths.
 */
public class CartUpdateCallback implements k10.d_2<CartBackend> {
    public final CheckoutSummary.CheckoutFlow flow;
    public final PromoCodeController checkout;

    public CartUpdateCallback(PromoCodeController promoCodeController, CheckoutSummary.CheckoutFlow flow) {
        this.checkout = promoCodeController;
        this.flow = flow;
    }

    @Override
    public void h(k10.b_2<CartBackend> call, k10.x_2<CartBackend> response) {
        if (response.b != null) {
            flow.onCartUpdated(response.b);
            this.checkout.showCoupon(response.b);
        }
        flow.hideProgress();
    }

    @Override
    public void c(k10.b_2<CartBackend> call, Throwable t) {
        // A network failure hides progress and shows the generic error, as applying a code does.
        Log.e("t", "onFailure");
        this.flow.hideProgress();
        ((OrderSummaryActivity) checkout.host).M2(checkout.context.getString(R.string.oops_error));
    }
}

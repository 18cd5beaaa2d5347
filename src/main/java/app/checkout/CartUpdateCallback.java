/*
 * Retrofit callback for the cart update sent by the remove-coupon listener. A response with a body
 * updates the checkout flow and then the controller's coupon views, and progress is hidden on
 * every response; network failures go to onFailure.
 */
package app.checkout;

import android.util.Log;

import app.navigation.CheckoutSummary;

import com.soltator.checkout.R;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

public class CartUpdateCallback implements retrofit2.Callback<CartBackend> {
    public final CheckoutSummary.CheckoutFlow flow;
    public final PromoCodeController checkout;

    public CartUpdateCallback(PromoCodeController promoCodeController, CheckoutSummary.CheckoutFlow flow) {
        this.checkout = promoCodeController;
        this.flow = flow;
    }

    @Override
    public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
        // Error statuses leave body() null, so they only hide progress and show no message.
        if (response.body() != null) {
            flow.onCartUpdated(response.body());
            this.checkout.showCoupon(response.body());
        }
        flow.hideProgress();
    }

    @Override
    public void onFailure(retrofit2.Call<CartBackend> call, Throwable t) {
        // A network failure hides progress and shows the generic error, as applying a code does.
        Log.e("t", "onFailure");
        this.flow.hideProgress();
        ((OrderSummaryActivity) checkout.host).M2(checkout.context.getString(R.string.oops_error));
    }
}

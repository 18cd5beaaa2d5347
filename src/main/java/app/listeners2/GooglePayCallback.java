/*
 * Receives the result of the cart shipping update started by CheckoutDispatchTask, then either
 * submits the payment or shows an error on the holder's activity.
 */
package app.listeners2;

import android.text.TextUtils;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.navigation.CartUpdater;
import app.navigation.CheckoutValidator;
import app.payment.PaymentUrls;

public class GooglePayCallback implements CartUpdater.Callback {

  public final GooglePayAddressCallback holder;
  public final long orderId;

  public GooglePayCallback(GooglePayAddressCallback holder, long orderId) {
    this.holder = holder;
    this.orderId = orderId;
  }

  @Override
  public void onCartLoaded(CartBackend c) {

    // A null cart leaves the activity's cart unchanged and submits nothing. A loaded cart replaces
    // the old one, and only a valid cart has its total and confirm URL copied to the purchase
    // order before it is submitted under orderId.
    if (c != null) {
      holder.activity.cart = c;

      if (holder.activity.cart.valid) {
        holder.activity.purchaseOrder.seen_total = holder.activity.cart.total_amount;
        holder.activity.purchaseOrder.pay_confirm_url = PaymentUrls.confirmUrl(holder.activity.cart.id);
        BaseGooglePayActivity.submitPayment(holder.activity, orderId, holder.activity.purchaseOrder);
      }
    }
  }

  @Override
  public void onError(String title, String message) {
    //Hide dialog
    holder.activity.hideProgress();

    // A non-empty message is shown in a Snackbar on the content view; an empty or null message
    // falls back to the generic error.
    if (!TextUtils.isEmpty(message)) {
      if (holder.activity != null) {
        Snackbar.make(holder.activity.findViewById(android.R.id.content), message, 0).show();
      }
    } else {
      CheckoutValidator.showGenericError(holder.activity);
    }
  }

}

/*
 * Handles the purchase-order response for a payment activity. On success it stores the order and
 * updates the cart. If the status is awaiting payment authorisation, it sends the user to the
 * order's pay-confirm URL. Otherwise it completes the purchase through CheckoutHelper with the
 * activity's cart, item count and payment details. On an error status it hides loading and shows a
 * reused error dialog with the server's message or a generic one. A network failure only hides
 * loading.
 */
package app.listeners2;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import app.checkout.CheckoutHelper;
import app.navigation.FeatureFlags;
import app.navigation.OverrideKey;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.activities.WebViewActivity;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Status;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;

import app.common.CommonUtils;

public class GooglePayPurchaseCallback implements retrofit2.Callback<PurchaseOrderFull> {
    public final BaseGooglePayActivity activity;
    public final PurchaseOrderBody body;

    public GooglePayPurchaseCallback(BaseGooglePayActivity baseGooglePayActivity, PurchaseOrderBody purchaseOrderBody) {
        this.activity = baseGooglePayActivity;
        this.body = purchaseOrderBody;
    }

    @Override
    public void onFailure(retrofit2.Call<PurchaseOrderFull> call, Throwable throwable) {
        BaseGooglePayActivity baseGooglePayActivity = this.activity;
        baseGooglePayActivity.hideLoading();
    }

    @Override
    public void onResponse(retrofit2.Call<PurchaseOrderFull> call, retrofit2.Response<PurchaseOrderFull> response) {
        String message;
        BaseGooglePayActivity baseGooglePayActivity = this.activity;
        if (response.isSuccessful()) {
            // purchaseOrder must be set first, because the status check and the completion call
            // below both read it from the activity.
            baseGooglePayActivity.purchaseOrder = response.body();
            CheckoutHelper.updateCart(baseGooglePayActivity.cart, true);
            if (Status.Awaiting_Payment_Auth.equals(baseGooglePayActivity.purchaseOrder.status)) {
                Intent intent;
                // A flag value of exactly 1 opens the URL in the in-app WebViewActivity. Any other
                // value, 0 included, hands it to an external VIEW intent.
                if (FeatureFlags.getInstance().getLong(OverrideKey.android_pay_confirm_url_in_webview) == 1) {
                    intent = new Intent(baseGooglePayActivity, WebViewActivity.class);
                    intent.putExtra("web_url", baseGooglePayActivity.purchaseOrder.pay_confirm_url);
                } else {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(baseGooglePayActivity.purchaseOrder.pay_confirm_url));
                    intent.setFlags(268500992);
                }
                baseGooglePayActivity.startActivity(intent);
                // Records that authorisation is pending; loading is left visible on this path.
                baseGooglePayActivity.awaitingPaymentAuth.set(true);
                return;
            }
            PurchaseOrderBody purchaseOrderBody = this.body;
            CartBackend cartBackend = baseGooglePayActivity.cart;
            PurchaseOrderFull purchaseOrderFull = baseGooglePayActivity.purchaseOrder;
            long cartId = cartBackend.id;
            int itemCount = baseGooglePayActivity.itemCount;
            String paymentSource = baseGooglePayActivity.paymentSource;
            String paymentToken = baseGooglePayActivity.paymentToken;
            long orderId = purchaseOrderFull.id;
            // The cart id and order id are read from the cart and from the order stored a moment
            // earlier, not from the request body.
            CheckoutHelper.completePurchase(baseGooglePayActivity, cartBackend, purchaseOrderBody, purchaseOrderFull, itemCount, cartId, paymentSource, paymentToken, orderId, true, true);
            return;
        }
        baseGooglePayActivity.hideLoading();
        ErrorResponse parseErrorResponse = CommonUtils.parseErrorResponse(response);
        BaseGooglePayActivity baseGooglePayActivity2 = this.activity;
        // The server's message is used only when the error body parses and carries an error;
        // otherwise the oops_error string is shown.
        message = parseErrorResponse != null && parseErrorResponse.getError() != null ? parseErrorResponse.getError().getMessage()
                : this.activity.getString(R.string.oops_error);
        // The dialog is built once and then reused. While it is showing, a later error is not
        // displayed and the current message stays.
        if (baseGooglePayActivity2.errorDialog == null) {
            baseGooglePayActivity2.errorDialog = new AlertDialog.Builder(baseGooglePayActivity2).setTitle(R.string.error).setNegativeButton(android.R.string.ok, DialogDismissListener.instance).create();
        }
        if (!baseGooglePayActivity2.errorDialog.isShowing()) {
            baseGooglePayActivity2.errorDialog.setMessage(message);
            baseGooglePayActivity2.errorDialog.show();
        }
    }
}

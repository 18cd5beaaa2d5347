package com.soltator.activities;

import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.wallet.PaymentsClient;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.concurrent.atomic.AtomicBoolean;

import api.ApiClient;
import errors.ErrorParser;
import soltator.web.app.R;

/**
 * A checkout screen that pays its cart with Google Pay: the payment sheet is asked for the cart's
 * total; a payment submits the purchase order, anything else is shown as not paid.
 */
public class BaseGooglePayActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 991;

    public CartBackend cart;
    public PurchaseOrderFull purchaseOrder = new PurchaseOrderFull();
    public AlertDialog errorDialog;
    public final AtomicBoolean awaitingPaymentAuth = new AtomicBoolean(false);
    public int itemCount;
    public String paymentSource = "Google Pay";
    public String paymentToken;

    /** Asks Google Pay for the cart's total. */
    public void startGooglePay() {
        if (cart == null) {
            return;
        }
        showProgress();
        new PaymentsClient(this).loadPaymentData(cart.currency, (float) cart.total_amount, new PaymentsClient.PaymentListener() {
            @Override
            public void onPaid(String token) {
                paymentToken = token;
                purchaseOrder.seen_total = cart.total_amount;
                submitPayment(BaseGooglePayActivity.this, cart.id, purchaseOrder);
            }

            @Override
            public void onNotPaid(String reason) {
                hideProgress();
                showPaymentStatus(reason);
            }
        });
    }

    /** Submits the order for the cart with the Google Pay token. */
    public static void submitPayment(final BaseGooglePayActivity activity, long cartId, PurchaseOrderFull order) {
        order.cart_id = cartId;
        order.payment_token = activity.paymentToken;
        ApiClient.getInstance().getService().submitPurchaseOrder(order).P(new k10.d_2<PurchaseOrderFull>() {
            @Override
            public void h(k10.b_2<PurchaseOrderFull> call, k10.x_2<PurchaseOrderFull> response) {
                activity.hideLoading();
                if (response.a()) {
                    activity.purchaseOrder = response.b;
                    activity.showPaymentStatus(activity.getString(R.string.order_placed, response.b.status));
                    return;
                }
                ErrorResponse error = ErrorParser.parseErrorResponse(response);
                activity.showPaymentStatus(error != null && error.getError() != null ? error.getError().getMessage() : activity.getString(R.string.oops_error));
            }

            @Override
            public void c(k10.b_2<PurchaseOrderFull> call, Throwable t) {
                activity.hideLoading();
            }
        });
    }

    public void showPaymentStatus(String message) {
        TextView status = findViewById(R.id.payment_status);
        status.setText(message);
        status.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    public void hideLoading() {
        hideProgress();
    }
}

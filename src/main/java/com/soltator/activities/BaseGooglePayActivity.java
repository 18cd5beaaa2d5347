package com.soltator.activities;

import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.wallet.PaymentsClient;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.concurrent.atomic.AtomicBoolean;

import api.ApiClient;
import app.listeners2.GooglePayAddressCallback;
import app.listeners2.GooglePayPurchaseCallback;
import app.navigation.AddressFormatLoader;
import app.navigation.LocaleSettings;
import soltator.web.app.R;

/**
 * A checkout screen that pays its cart with Google Pay: the payment sheet is asked for the cart's
 * total; a payment submits the purchase order, anything else is shown as not paid.
 */
public class BaseGooglePayActivity extends AppCompatActivity {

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
                // The address format says whether the cart is priced again for the shipping
                // address before the order is submitted (CheckoutDispatchTask case 0).
                paymentToken = token;
                AddressFormatLoader.load(cart.shipping_country != null ? cart.shipping_country : LocaleSettings.getCountryCode(),
                        new GooglePayAddressCallback(BaseGooglePayActivity.this, cart.id));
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
        // The order is sent whole; there is no separate request body.
        ApiClient.getInstance().getService().submitPurchaseOrder(order).enqueue(new GooglePayPurchaseCallback(activity, null));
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

package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;

import api.ApiClient;
import app.checkout.PromoCodeController;
import app.navigation.CheckoutSummary;
import app.navigation.TrackerConfig;
import checkout.ShippingSummary;
import errors.ErrorParser;
import soltator.web.app.R;

/**
 * The order summary of one cart (extra cart_id): its totals, the promo code (PromoCodeController)
 * and payment.
 */
public class OrderSummaryActivity extends OrderSummaryBaseActivity implements CheckoutSummary.CheckoutFlow, PromoCodeController.SummaryHost {

    public PromoCodeController promoCodeController;
    public ShippingSummary shippingSummary;
    public AlertDialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        findViewById(R.id.google_pay).setOnClickListener(v -> startGooglePay());
        findViewById(R.id.billing_address).setOnClickListener(v -> startActivityForResult(new Intent(this, BillingAddressActivity.class)
                .putExtra("cart_id", getIntent().getLongExtra("cart_id", 0)), checkout.CheckoutUtils.REQUEST_BILLING_INFO));
        showProgress();
        ApiClient.getInstance().getService().getCart(getIntent().getLongExtra("cart_id", 0)).P(new CartCallback());
    }

    /** Shows the cart's totals and coupon; the promo code area works on this cart from now on. */
    @Override
    public void onCartUpdated(CartBackend cartBackend) {
        cart = cartBackend;
        if (promoCodeController == null) {
            NestedScrollView scrollView = findViewById(R.id.scroll_view);
            promoCodeController = new PromoCodeController(this, this, this, cart, scrollView, scrollView, new TrackerConfig("promo_code_uses"), CoreApplication.instance.getPreferences());
        }
        promoCodeController.cart = cart;
        CheckoutSummary.SummaryView summary = promoCodeController.summaryView;
        summary.showDiscount = true;
        summary.showTotal = true;
        summary.bind(cart, false);
        promoCodeController.showCoupon(cart);
        findViewById(R.id.google_pay).setEnabled(cart.valid);
        if (shippingSummary == null) {
            shippingSummary = new ShippingSummary(this);
            findViewById(R.id.shipping_address).setOnClickListener(new app.listeners.DispatchingClickListener(shippingSummary, 18));
        }
        shippingSummary.cart = cart;
        shippingSummary.countryCode = cart.shipping_country;
        shippingSummary.currencyCode = cart.currency;
    }

    /** The shipping step's address and the billing step's address and card go into the order; the cart is loaded again, as they may have changed it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == checkout.CheckoutUtils.REQUEST_SHIPPING_INFO && data.hasExtra("address")) {
            purchaseOrder.shipping = new com.soltator.jsonModels.Shipping();
            purchaseOrder.shipping.address = (Address) data.getSerializableExtra("address");
            shippingSummary.shippingAddress = purchaseOrder.shipping.address;
            ((TextView) findViewById(R.id.shipping_address)).setText(describe(purchaseOrder.shipping.address));
        } else if (requestCode == checkout.CheckoutUtils.REQUEST_BILLING_INFO) {
            purchaseOrder.billing = (com.soltator.jsonModels.Billing) data.getSerializableExtra("billing");
            if (shippingSummary != null) {
                shippingSummary.billingAddress = purchaseOrder.billing.address;
            }
            String card = purchaseOrder.billing.card_last4 != null ? purchaseOrder.billing.card_brand + " \u2022\u2022\u2022\u2022 " + purchaseOrder.billing.card_last4 : null;
            ((TextView) findViewById(R.id.billing_address)).setText(TextUtils.join("\n", card != null
                    ? new String[] {card, describe(purchaseOrder.billing.address)} : new String[] {describe(purchaseOrder.billing.address)}));
        }
        showProgress();
        ApiClient.getInstance().getService().getCart(getIntent().getLongExtra("cart_id", 0)).P(new CartCallback());
    }

    /** An address on one line, its empty parts left out. */
    static String describe(Address address) {
        java.util.List<String> parts = new java.util.ArrayList<>();
        for (String part : new String[] {address.street, address.city, address.state, address.zip, address.country}) {
            if (part != null && !part.isEmpty()) {
                parts.add(part);
            }
        }
        return TextUtils.join(", ", parts);
    }

    /** Shows the server's message about the promo code. */
    public void M2(String message) {
        if (messageDialog == null) {
            messageDialog = new AlertDialog.Builder(this).setTitle(R.string.error).setPositiveButton(android.R.string.ok, null).create();
        }
        messageDialog.setMessage(message);
        messageDialog.show();
    }

    /** The cart's load; its answer is handed on on the UI thread (CheckoutCallbackRunnable kind 1). */
    class CartCallback implements k10.d_2<CartBackend>, app.navigation.CheckoutRepository.CartCallback {
        @Override
        public void h(k10.b_2<CartBackend> call, k10.x_2<CartBackend> response) {
            ErrorResponse error = response.a() ? null : ErrorParser.parseErrorResponse(response);
            String message = error != null && error.getError() != null ? error.getError().getMessage() : getString(R.string.oops_error);
            runOnUiThread(new app.navigation.CheckoutCallbackRunnable(response.a() && response.b != null, this, response.b, message, null, 1));
        }

        @Override
        public void c(k10.b_2<CartBackend> call, Throwable t) {
            runOnUiThread(OrderSummaryActivity.this::hideProgress);
        }

        @Override
        public void onSuccess(CartBackend cart) {
            hideProgress();
            onCartUpdated(cart);
        }

        /** The cart cannot be had (ordered or gone meanwhile): its message, then the summary closes. */
        @Override
        public void onError(String message, String detail) {
            hideProgress();
            new AlertDialog.Builder(OrderSummaryActivity.this).setTitle(R.string.error).setMessage(message)
                    .setPositiveButton(android.R.string.ok, null).setOnDismissListener(new app.listeners2.DismissListener(OrderSummaryActivity.this, 1)).show();
        }
    }
}

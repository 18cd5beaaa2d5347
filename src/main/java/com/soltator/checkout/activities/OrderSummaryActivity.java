package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.soltator.CoreApplication;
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
        findViewById(R.id.billing_address).setOnClickListener(v -> startActivity(new Intent(this, BillingAddressActivity.class)
                .putExtra("cart_id", getIntent().getLongExtra("cart_id", 0))));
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

    /** Shows the server's message about the promo code. */
    public void M2(String message) {
        if (messageDialog == null) {
            messageDialog = new AlertDialog.Builder(this).setTitle(R.string.error).setPositiveButton(android.R.string.ok, null).create();
        }
        messageDialog.setMessage(message);
        messageDialog.show();
    }

    class CartCallback implements k10.d_2<CartBackend> {
        @Override
        public void h(k10.b_2<CartBackend> call, k10.x_2<CartBackend> response) {
            hideProgress();
            if (response.a() && response.b != null) {
                onCartUpdated(response.b);
                return;
            }
            ErrorResponse error = ErrorParser.parseErrorResponse(response);
            M2(error != null && error.getError() != null ? error.getError().getMessage() : getString(R.string.oops_error));
        }

        @Override
        public void c(k10.b_2<CartBackend> call, Throwable t) {
            hideProgress();
        }
    }
}

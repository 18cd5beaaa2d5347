package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Locale;

import api.ApiClient;
import errors.ErrorParser;
import soltator.web.app.R;

/**
 * The order summary of one cart (extra cart_id): its totals, the promo code and payment.
 */
public class OrderSummaryActivity extends BaseGooglePayActivity {

    public EditText promoCodeField;
    public AlertDialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        ((TextView) findViewById(R.id.order_summary_heading)).setText(R.string.your_order);
        promoCodeField = findViewById(R.id.promo_code);
        findViewById(R.id.add_promo_code).setOnClickListener(v -> findViewById(R.id.enter_promo_code_frame).setVisibility(View.VISIBLE));
        findViewById(R.id.apply_promo_code).setOnClickListener(v -> updateCart(promoCodeField.getText().toString().trim()));
        promoCodeField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateCart(promoCodeField.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.remove_coupon_code).setOnClickListener(v -> updateCart(null));
        findViewById(R.id.google_pay).setOnClickListener(v -> startGooglePay());
        findViewById(R.id.shipping_address).setOnClickListener(v -> startActivity(new Intent(this, AddressFinderActivity.class)
                .putExtra("cart_id", getIntent().getLongExtra("cart_id", 0))));
        showProgress();
        ApiClient.getInstance().getService().getCart(getIntent().getLongExtra("cart_id", 0)).P(new CartCallback());
    }

    /** Sends the cart's shipping choices with the code; a null code removes the cart's coupon. */
    public void updateCart(String couponCode) {
        // An empty code asks nothing.
        if (couponCode != null && TextUtils.isEmpty(couponCode) || cart == null) {
            return;
        }
        showProgress();
        PutCartBody body = new PutCartBody(couponCode, cart.shipping_country, cart.shipping_state, cart.ice_pack, cart.shipping_zip, cart.carrier_service_system_id, cart.pickup_location_id);
        ApiClient.getInstance().getService().updateCart(cart.id, body).P(new CartCallback());
    }

    public void showCart(CartBackend cartBackend) {
        cart = cartBackend;
        ((TextView) findViewById(R.id.order_total)).setText(String.format(Locale.US, "%s %.2f", cart.currency, cart.total_amount));
        boolean hasCoupon = cart.coupon_discount != null && !TextUtils.isEmpty(cart.coupon_discount.code);
        findViewById(R.id.remove_coupon_code).setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        findViewById(R.id.add_promo_code).setVisibility(hasCoupon ? View.GONE : View.VISIBLE);
        findViewById(R.id.enter_promo_code_frame).setVisibility(View.GONE);
        findViewById(R.id.google_pay).setEnabled(cart.valid);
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
                showCart(response.b);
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

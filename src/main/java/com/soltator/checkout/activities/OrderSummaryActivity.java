/*
 * Loads one cart by id and redraws the summary from each answer. CartCallback takes the response,
 * moves it to the UI thread, and its onSuccess passes the cart to onCartUpdated. That method binds
 * totals and coupon through PromoCodeController and rebuilds the delivery options. Results from
 * the delivery and billing screens fill the inherited purchaseOrder, then trigger a fresh load, or
 * a cart update when a delivery was picked, so every change ends in onCartUpdated again. The cart
 * field, addressData and selectedOption are shared with OrderSummaryBaseActivity, whose country
 * and currency follow the loaded cart.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import address.AddressResult;
import api.ApiClient;
import app.callbacks.MultiListener;
import app.checkout.PromoCodeController;
import app.delivery.DeliveryOption;
import app.delivery.DeliverySelector;
import app.navigation.ActionDispatcher;
import app.navigation.CheckoutSummary;
import app.navigation.TrackerConfig;
import errors.ErrorParser;
import soltator.web.app.R;

/**
 * The order summary of one cart (extra cart_id): its totals, the promo code (PromoCodeController),
 * its delivery options and the delivery step (DeliveryIntermediateActivity, request 1003), and
 * payment.
 */
public class OrderSummaryActivity extends OrderSummaryBaseActivity implements CheckoutSummary.CheckoutFlow, PromoCodeController.SummaryHost {

    /**
     * Created on the first cart load and kept; later loads only give it the new cart.
     */
    public PromoCodeController promoCodeController;
    /**
     * After each load its listener is told whether a delivery option is chosen.
     */
    public final DeliverySelector deliverySelector = new DeliverySelector();
    /**
     * Built once; later messages reuse the same dialog with new text.
     */
    public AlertDialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        findViewById(R.id.google_pay).setOnClickListener(v -> startGooglePay());
        // Passes the cart id on; the billing screen's answer returns to onActivityResult under
        // REQUEST_BILLING_INFO.
        findViewById(R.id.billing_address).setOnClickListener(v -> startActivityForResult(new Intent(this, BillingAddressActivity.class)
                .putExtra("cart_id", getIntent().getLongExtra("cart_id", 0)), checkout.CheckoutUtils.REQUEST_BILLING_INFO));
        ((RecyclerView) findViewById(R.id.delivery_options)).setAdapter(deliveryOptionAdapter);
        // Must be set before the first load, because onCartUpdated calls this listener
        // unconditionally.
        deliverySelector.listener = new MultiListener(this, 1);
        // onSuccess, onFailure and onError each hide this progress again.
        showProgress();
        // A missing cart_id extra becomes 0 here.
        ApiClient.getInstance().getService().getCart(getIntent().getLongExtra("cart_id", 0)).enqueue(new CartCallback());
    }

    /** Shows the cart's totals and coupon; the promo code area works on this cart from now on. */
    @Override
    public void onCartUpdated(CartBackend cartBackend) {
        cart = cartBackend;
        if (promoCodeController == null) {
            NestedScrollView scrollView = findViewById(R.id.scroll_view);
            promoCodeController = new PromoCodeController(this, this, this, cart, scrollView, scrollView, new TrackerConfig("promo_code_uses"), CoreApplication.instance.getPreferences());
        }
        // Needed on every load so promo actions work on the current cart, not the one the
        // controller was built with.
        promoCodeController.cart = cart;
        CheckoutSummary.SummaryView summary = promoCodeController.summaryView;
        summary.showDiscount = true;
        summary.showTotal = true;
        summary.bind(cart, false);
        promoCodeController.showCoupon(cart);
        // Google Pay can be pressed only while the server reports the cart valid.
        findViewById(R.id.google_pay).setEnabled(cart.valid);
        // The cart's shipping services are its delivery options; after a reload the one chosen
        // before stays chosen.
        selectedOption = deliveryOptionAdapter.getSelected();
        // The earlier choice was read just before, so clearing the list does not lose it.
        deliveryOptionAdapter.options.clear();
        if (cart.carrier_service_details != null) {
            for (CarrierService service : cart.carrier_service_details) {
                DeliveryOption option = new DeliveryOption();
                option.id = service.carrierServiceSystemId;
                option.name = service.serviceDisplayName;
                // A missing price shows as 0; the float is for display, for example 12.50 becomes
                // 12.5f.
                option.price = service.priceIncludingTax != null ? service.priceIncludingTax.floatValue() : 0f;
                deliveryOptionAdapter.options.add(option);
                // A new summary starts from the delivery the cart ships with.
                if (selectedOption == null && option.id.equals(cart.carrier_service_system_id)) {
                    selectedOption = option;
                }
            }
        }
        // True when an earlier choice was kept or the cart's own carrier service matched; false,
        // for example, when the cart has no carrier_service_details.
        deliverySelector.listener.onSelectionChanged(deliverySelector, selectedOption != null);
        // The shipping control goes on to the delivery step (MultiListener's default onSuccess).
        findViewById(R.id.shipping_address).setOnClickListener(v -> ActionDispatcher.dispatch(this, new MultiListener(this, 3)));
    }

    /**
     * The delivery step's address (1003) and the billing step's address and card go into the order;
     * the cart is loaded again, as they may have changed it, and ships with the delivery chosen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing and does not reload the cart.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A delivery-step result without an address skips this branch and falls through to the
        // plain reload below.
        if (requestCode == 1003 && data.hasExtra("ARG_ADDRESS_INTENT_DATA")) {
            addressData = (AddressResult) data.getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
            // A fresh Shipping replaces any earlier one; only these five map keys are copied, so
            // street2 stays null and absent keys give null fields.
            purchaseOrder.shipping = new com.soltator.jsonModels.Shipping();
            purchaseOrder.shipping.address = new Address();
            purchaseOrder.shipping.address.street = addressData.address.get("street");
            purchaseOrder.shipping.address.city = addressData.address.get("city");
            purchaseOrder.shipping.address.state = addressData.address.get("state");
            purchaseOrder.shipping.address.zip = addressData.address.get("zip");
            purchaseOrder.shipping.address.country = addressData.address.get("country");
            ((TextView) findViewById(R.id.shipping_address)).setText(describe(purchaseOrder.shipping.address));
            if (addressData.deliveryOption != null) {
                // From now on the cart ships with the delivery chosen.
                showProgress();
                // Keeps the cart's coupon code and ice pack, sends the chosen delivery's id, and
                // passes null for the other fields.
                ApiClient.getInstance().getService().updateCart(cart.id, new PutCartBody(cart.coupon_discount != null ? cart.coupon_discount.code : null,
                        null, null, cart.ice_pack, null, addressData.deliveryOption.id, null)).enqueue(new CartCallback());
                // Returns so the reload below does not run as well; the update's answer goes
                // through CartCallback like a load.
                return;
            }
        } else if (requestCode == checkout.CheckoutUtils.REQUEST_BILLING_INFO) {
            purchaseOrder.billing = (com.soltator.jsonModels.Billing) data.getSerializableExtra("billing");
            // A card with last4 1234 gives its brand, then four bullets, then 1234, on the line
            // above the address; without last4 only the address is shown.
            String card = purchaseOrder.billing.card_last4 != null ? purchaseOrder.billing.card_brand + " \u2022\u2022\u2022\u2022 " + purchaseOrder.billing.card_last4 : null;
            ((TextView) findViewById(R.id.billing_address)).setText(TextUtils.join("\n", card != null
                    ? new String[] {card, describe(purchaseOrder.billing.address)} : new String[] {describe(purchaseOrder.billing.address)}));
        }
        // Reached for a billing result, for an address without a delivery choice, and for any
        // other accepted result that has data.
        showProgress();
        ApiClient.getInstance().getService().getCart(getIntent().getLongExtra("cart_id", 0)).enqueue(new CartCallback());
    }

    /** An address on one line, its empty parts left out. */
    static String describe(Address address) {
        // The address must not be null. With street "1 Main St", city "Springfield", empty state,
        // null zip and country "US" the result is "1 Main St, Springfield, US"; with no parts it
        // is "".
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
    class CartCallback implements retrofit2.Callback<CartBackend>, app.navigation.CheckoutRepository.CartCallback {
        @Override
        public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
            // The server's error message is used when the error body parses; otherwise oops_error
            // is shown.
            ErrorResponse error = response.isSuccessful() ? null : ErrorParser.parseErrorResponse(response);
            String message = error != null && error.getError() != null ? error.getError().getMessage() : getString(R.string.oops_error);
            // A successful response with an empty body counts as a failure and carries the
            // oops_error message.
            runOnUiThread(new app.navigation.CheckoutCallbackRunnable(response.isSuccessful() && response.body() != null, this, response.body(), message, null, 1));
        }

        @Override
        public void onFailure(retrofit2.Call<CartBackend> call, Throwable t) {
            // The dialog and progress are UI work, so they run on the UI thread.
            runOnUiThread(() -> {
                hideProgress();
                M2(getString(R.string.oops_error));
            });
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

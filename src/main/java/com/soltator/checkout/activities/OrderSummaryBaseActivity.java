package com.soltator.checkout.activities;

import com.soltator.activities.BaseGooglePayActivity;

import address.AddressResult;
import api.ApiClient;
import app.checkout.DeliveryOptionAdapter;
import app.delivery.DeliveryOption;

/**
 * An order's summary: the delivery options of its cart, the one chosen before they were reloaded,
 * and the address data handed on to the delivery step.
 */
public class OrderSummaryBaseActivity extends BaseGooglePayActivity {
    public final DeliveryOptionAdapter deliveryOptionAdapter = new DeliveryOptionAdapter();
    public DeliveryOption selectedOption;
    public AddressResult addressData = new AddressResult();

    /** The cart's shipping country, else the user's. */
    public String getCountryCode() {
        return cart != null && cart.shipping_country != null ? cart.shipping_country : ApiClient.getCountryCode();
    }

    public String getCurrencyCode() {
        return cart != null ? cart.currency : null;
    }
}

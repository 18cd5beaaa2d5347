/*
 * A request body built by its constructors and written under the snake_case names set on each
 * field. The five-argument constructor delegates to the six-argument one with a null box preview,
 * so callers that preview no box need not pass one. The addresses are plain string maps, the same
 * shape IxdaTixSubscriptionInfo reads back.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The body that subscribes to a wine club or updates a subscription.
 */
public class IxdaTixBody {

    @SerializedName("payment_id")
    public long paymentId;
    @SerializedName("setupintent_id")
    public String setupintentId;
    @SerializedName("shipping_address")
    public Map<String, String> shippingAddress;
    @SerializedName("billing_address")
    public Map<String, String> billingAddress;
    @SerializedName("selected_option")
    public IxdaTixOptions selectedOption;
    @SerializedName("box_preview")
    public BoxPreview boxPreview;

    /**
     * Delegation keeps the field assignment in one place; boxPreview ends up null.
     */
    public IxdaTixBody(long paymentId, String setupintentId, Map<String, String> shippingAddress, Map<String, String> billingAddress, IxdaTixOptions selectedOption) {
        this(paymentId, setupintentId, shippingAddress, billingAddress, selectedOption, null);
    }

    public IxdaTixBody(long paymentId, String setupintentId, Map<String, String> shippingAddress, Map<String, String> billingAddress, IxdaTixOptions selectedOption, BoxPreview boxPreview) {
        this.paymentId = paymentId;
        this.setupintentId = setupintentId;
        this.shippingAddress = shippingAddress;
        this.billingAddress = billingAddress;
        this.selectedOption = selectedOption;
        this.boxPreview = boxPreview;
    }
}

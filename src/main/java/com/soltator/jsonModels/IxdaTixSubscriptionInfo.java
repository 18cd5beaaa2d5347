/*
 * A data holder filled from JSON: snake_case keys map onto camelCase fields through
 * @SerializedName, while id, status and payment keep their names. Addresses are plain string maps,
 * the same shape IxdaTixBody sends.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * A subscription's details: its state, its previous and next box, payment and addresses.
 */
public class IxdaTixSubscriptionInfo implements Serializable {

    public long id;
    public SubscriptionStatus status;
    @SerializedName("box_previous")
    public IxdaTixBox boxPrevious;
    @SerializedName("box_next")
    public IxdaTixBox boxNext;
    public IxdaTixPayment payment;
    @SerializedName("shipping_address")
    public Map<String, String> shippingAddress;
    @SerializedName("billing_address")
    public Map<String, String> billingAddress;
    @SerializedName("selected_option")
    public IxdaTixOptions selectedOption;
}

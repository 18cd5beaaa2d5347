package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * A stored payment method for wine-club subscriptions.
 */
public class IxdaTixPayment {

    @SerializedName("payment_id")
    public long paymentId;
    @SerializedName("setupintent_id")
    public String setupintentId;
}

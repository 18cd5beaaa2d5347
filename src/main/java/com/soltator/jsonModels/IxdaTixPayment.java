package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A stored payment method for wine-club subscriptions.
 */
public class IxdaTixPayment implements Serializable {

    @SerializedName("payment_id")
    public long paymentId;
    @SerializedName("setupintent_id")
    public String setupintentId;
}

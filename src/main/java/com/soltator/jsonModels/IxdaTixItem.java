package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * One price and its quantity in a wine-club box.
 */
public class IxdaTixItem {

    @SerializedName("price_id")
    public long priceId;
    public int quantity;

    public IxdaTixItem(long priceId, int quantity) {
        this.priceId = priceId;
        this.quantity = quantity;
    }
}

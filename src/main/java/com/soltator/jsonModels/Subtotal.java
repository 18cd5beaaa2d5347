package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * The price of a number of bottles at the chosen price.
 */
public class Subtotal {

    @SerializedName("bottle_count")
    public int bottleCount;
    public String currency;
    public float amount;
}

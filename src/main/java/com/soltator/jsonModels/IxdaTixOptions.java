package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of a wine club: its place in the list and its discount.
 */
public class IxdaTixOptions implements Serializable {

    public long id;
    public int position;
    @SerializedName("bottle_count")
    public int bottleCount;
    @SerializedName("discount_amount")
    public Float discountAmount;
}

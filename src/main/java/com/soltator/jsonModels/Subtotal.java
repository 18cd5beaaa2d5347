package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * A cart subtotal for one bottle count.
 */
public class Subtotal {

    @SerializedName("bottle_count")
    public int bottleCount;
}

package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The bottles picked for the first box of a subscription.
 */
public class BoxPreview {

    @SerializedName("merchant_id")
    public long merchantId;
    public List<IxdaTixItem> items;
}

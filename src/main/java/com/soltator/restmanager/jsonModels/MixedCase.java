package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A case of mixed bottles offered by one merchant.
 */
public class MixedCase implements Serializable {

    @SerializedName("merchant_id")
    public long merchantId;
    public List<MixedContent> contents;
}

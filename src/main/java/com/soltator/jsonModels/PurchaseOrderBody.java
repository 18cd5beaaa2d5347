package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The addresses of a wine-club order: where it ships and where the payment is billed.
 */
public class PurchaseOrderBody {

    public Address shipping;
    public Address payment;

    public static class Address {
        @SerializedName("full_address")
        public Map<String, String> fullAddress;
    }
}

package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * A user's subscription to a wine club.
 */
public class IxdaTixSubscription {

    public long id;
    @SerializedName("ixda_tix_id")
    public long ixdaTixId;
    public SubscriptionStatus status;
}

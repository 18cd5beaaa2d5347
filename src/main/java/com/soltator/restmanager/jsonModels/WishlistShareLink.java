package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * The link that shares a user's wishlist, or the error that kept it from being made.
 */
public class WishlistShareLink {

    @SerializedName("share_link")
    public String shareLink;
    public Error error = new Error();

    public String getShareLink() {
        return shareLink;
    }

    public Error getError() {
        return error;
    }
}

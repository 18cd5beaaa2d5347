package com.soltator.restmanager.jsonModels;

/**
 * The web address of a user's wishlist to share; error holds a code when none could be made.
 */
public class WishlistShareLink {
    public String share_link;
    public Error error;

    public String getShareLink() {
        return share_link;
    }

    public Error getError() {
        return error;
    }
}

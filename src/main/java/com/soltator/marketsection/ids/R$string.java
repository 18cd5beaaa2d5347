/*
 * Aliases string resource ids of the app's R class under the module's package; each constant is
 * the app id with the same name, so text looked up through it is the app's own text.
 */
package com.soltator.marketsection.ids;

/**
 * The marketsection module's string ids that the code imports as R$string, each the app's own.
 */
public final class R$string {
    /**
     * These values are resource ids, not text; they must be resolved through a Context or
     * Resources to get the string.
     */
    public static final int oops_error = soltator.web.app.R.string.oops_error;
    public static final int shared_element_wineimage = soltator.web.app.R.string.shared_element_wineimage;
    public static final int something_went_wrong_please_try_again_later = soltator.web.app.R.string.something_went_wrong_please_try_again_later;
    public static final int not_for_you = soltator.web.app.R.string.not_for_you;
    public static final int number_x_rank = soltator.web.app.R.string.number_x_rank;
    /**
     * Any format arguments of these strings are defined by the app's resources, not here.
     */
    public static final int see_all_x_ratings = soltator.web.app.R.string.see_all_x_ratings;
    public static final int upp_in_local_rank = soltator.web.app.R.string.upp_in_local_rank;
    public static final int upp_set_preference = soltator.web.app.R.string.upp_set_preference;
    public static final int you_like_this = soltator.web.app.R.string.you_like_this;
    public static final int handpicked_soltator_offers = soltator.web.app.R.string.handpicked_soltator_offers;
    public static final int add_a_region = soltator.web.app.R.string.add_a_region;
    public static final int shopping_cart = soltator.web.app.R.string.shopping_cart;
    public static final int shopping_carts = soltator.web.app.R.string.shopping_carts;
}

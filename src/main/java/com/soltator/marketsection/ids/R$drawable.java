/*
 * Aliases drawable ids of the app's R class under the module's package; each constant takes the
 * app id with the same name, so both name the same resource.
 */
package com.soltator.marketsection.ids;

/**
 * The marketsection module's drawable ids that the code imports as R$drawable, each the app's own.
 */
public final class R$drawable {
    /**
     * Renaming a drawable in the app breaks these lines at compile time, while renaming a constant
     * here leaves the resource untouched.
     */
    public static final int cash_bright_background = soltator.web.app.R.drawable.cash_bright_background;
    public static final int cork_bright_background = soltator.web.app.R.drawable.cork_bright_background;
    public static final int fancy_price_button_shape = soltator.web.app.R.drawable.fancy_price_button_shape;
    public static final int ic_close_white_24dp = soltator.web.app.R.drawable.ic_close_white_24dp;
    public static final int neutral_response_20dp = soltator.web.app.R.drawable.neutral_response_20dp;
    public static final int super_card_negative_response = soltator.web.app.R.drawable.super_card_negative_response;
    public static final int super_card_positive_response = soltator.web.app.R.drawable.super_card_positive_response;
}

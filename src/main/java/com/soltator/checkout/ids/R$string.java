package com.soltator.checkout.ids;

/**
 * The checkout module's string ids that the code imports as R$string, each the app's own.
 */
public final class R$string {
    public static final int required = soltator.web.app.R.string.required;
    public static final int invalid = soltator.web.app.R.string.invalid;
    public static final int location_error = soltator.web.app.R.string.location_error;
}

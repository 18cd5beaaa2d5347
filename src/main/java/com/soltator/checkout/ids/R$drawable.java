package com.soltator.checkout.ids;

/**
 * The checkout module's drawable ids that the code imports as R$drawable, each the app's own.
 */
public final class R$drawable {
    public static final int ic_payment_card_error = soltator.web.app.R.drawable.ic_payment_card_error;
}

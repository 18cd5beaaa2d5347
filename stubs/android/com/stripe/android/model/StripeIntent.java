// Stand-in for the Stripe SDK's StripeIntent: the states of a payment or setup intent.
package com.stripe.android.model;

public interface StripeIntent {
    String getId();

    Status getStatus();

    enum Status {
        Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded
    }
}

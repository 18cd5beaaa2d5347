package com.soltator.checkout.activities;

/** A step of the checkout; the callback goes on to the next one. */
public final class CheckoutStep {

    public interface Callback {
        void onSuccess();
    }
}

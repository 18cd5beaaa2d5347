// Stand-in for the Stripe SDK's SetupIntent: a card setup's id, status and last error.
package com.stripe.android.model;

/**
 * Holds only an id, a status and an error; Stripe's SetupIntent also carries a client secret and a
 * payment method.
 */
public final class SetupIntent implements StripeIntent {
    private final String id;
    private final Status status;
    private final Error lastSetupError;

    public SetupIntent(String id, Status status, Error lastSetupError) {
        this.id = id;
        this.status = status;
        this.lastSetupError = lastSetupError;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Error getLastSetupError() {
        return lastSetupError;
    }

    public static final class Error {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}

// Stand-in for the Stripe SDK's Stripe client. Payments are not available in this build: a card
// setup result always answers that a payment method is still required (not paid).
package com.stripe.android;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;

import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;

public class Stripe {
    public static final int SETUP_REQUEST_CODE = 50001;
    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** Starts the card setup of a setup intent; its result comes back under SETUP_REQUEST_CODE. */
    public void confirmSetupIntent(Activity activity, String setupIntentId) {
        activity.startActivityForResult(new Intent(activity, CardSetupActivity.class).putExtra("setup_intent_id", setupIntentId), SETUP_REQUEST_CODE);
    }

    /** Returns false for a result that is not a Stripe card setup's. */
    public boolean onSetupResult(int requestCode, Intent data, ApiResultCallback<SetupIntentResult> callback) {
        if (requestCode != SETUP_REQUEST_CODE) {
            return false;
        }
        String id = data != null ? data.getStringExtra("setup_intent_id") : null;
        callback.onSuccess(new SetupIntentResult(new SetupIntent(id, StripeIntent.Status.RequiresPaymentMethod,
                new SetupIntent.Error("Card payments are not available"))));
        return true;
    }
}

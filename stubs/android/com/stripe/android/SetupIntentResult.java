// Stand-in for the Stripe SDK's SetupIntentResult: the SetupIntent a card setup ended with.
package com.stripe.android;

import com.stripe.android.model.SetupIntent;

public final class SetupIntentResult {
    private final SetupIntent intent;

    SetupIntentResult(SetupIntent intent) {
        this.intent = intent;
    }

    public SetupIntent getIntent() {
        return intent;
    }
}

package checkout;

import android.content.Context;

import com.stripe.android.Stripe;

/**
 * Holds a screen's Stripe client, which hands on card setup results.
 */
public class StripeHelper {
    public static final String PUBLISHABLE_KEY = "pk_app";
    public final Stripe stripe;

    public StripeHelper(Context context) {
        this.stripe = new Stripe(context.getApplicationContext(), PUBLISHABLE_KEY);
    }
}

// Stand-in for Google Pay's PaymentsClient (com.google.android.gms.wallet). Google Pay is not
// available in this build: the sheet can be asked for, and every payment request answers that
// nothing was paid.
package com.google.android.gms.wallet;

import android.content.Context;

public class PaymentsClient {

    /** What a payment request ended with: a payment token, or why nothing was paid. */
    public interface PaymentListener {
        void onPaid(String paymentToken);

        void onNotPaid(String reason);
    }

    public static final String NOT_PAID = "Google Pay is not available: not paid";

    public PaymentsClient(Context context) {
    }

    /** Whether the Google Pay button can be offered. */
    public boolean isReadyToPay() {
        return true;
    }

    /** Asks for payment of the amount; answers not paid. */
    public void loadPaymentData(String currency, float amount, PaymentListener listener) {
        listener.onNotPaid(NOT_PAID);
    }
}

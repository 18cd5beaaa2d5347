package app.soltator.listeners;

import com.google.android.gms.wallet.PaymentsClient;
import com.soltator.CoreApplication;

/**
 * Hands a result on for the listener that asked for it: a Google Pay payment started from the
 * add to cart sheet's button (target the button's click listener, argument its flag).
 */
public class CallbackWrapper implements PaymentsClient.PaymentListener {

    public final Object target;
    public final Object argument;

    public CallbackWrapper(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onPaid(String paymentToken) {
    }

    /** Nothing was paid: the user is told why. */
    @Override
    public void onNotPaid(String reason) {
        CoreApplication.showToastMessage(reason);
    }
}

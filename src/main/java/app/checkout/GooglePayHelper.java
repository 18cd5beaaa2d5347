package app.checkout;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;

/**
 * Google Pay for the add to cart sheet: whether it can be offered, and paying for a wine with it.
 */
public class GooglePayHelper {

    /** Told whether Google Pay can be offered. */
    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    public static void isReadyToPay(Context context, Callback callback) {
        if (new PaymentsClient(context).isReadyToPay()) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    /** Asks Google Pay for the wine; the listener hears whether it was paid. */
    public static void startGooglePay(Activity activity, long wineId, PaymentsClient.PaymentListener listener) {
        new PaymentsClient(activity).loadPaymentData(null, 0f, listener);
    }
}

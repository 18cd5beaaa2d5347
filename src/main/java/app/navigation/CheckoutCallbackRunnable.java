/*
 * Runs a checkout callback that carries a result, choosing the callback type by kind: 0 is an
 * address format callback given an AddressFormat, and any other value is a cart callback given a
 * CartBackend. The result object must match that type or the cast fails. On failure only the
 * message and detail are passed on.
 */
package app.navigation;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;

import events.CheckoutChangedEvent;
import org.greenrobot.eventbus.EventBus;

public final class CheckoutCallbackRunnable implements Runnable {
    public final int kind;
    public final boolean success;
    public final Object callback;
    public final Object result;
    public final String message;
    public final String detail;

    public CheckoutCallbackRunnable(boolean success, Object callback, Object result, String message, String detail, int kind) {
        this.kind = kind;
        this.success = success;
        this.callback = callback;
        this.result = result;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                boolean succeeded = this.success;
                CheckoutRepository.AddressFormatCallback formatCallback = (CheckoutRepository.AddressFormatCallback) this.callback;
                AddressFormat addressFormat = (AddressFormat) this.result;
                String errorDescription = this.message;
                String errorMsg = this.detail;
                // When success is true, onSuccess receives the result exactly as stored, including
                // null.
                if (succeeded) {
                    formatCallback.onSuccess(addressFormat);
                    return;
                } else {
                    formatCallback.onError(errorDescription, errorMsg);
                    return;
                }
            default:
                boolean cartSucceeded = this.success;
                CheckoutRepository.CartCallback cb = (CheckoutRepository.CartCallback) this.callback;
                CartBackend cartBackend = (CartBackend) this.result;
                String msg2 = this.message;
                String msg = this.detail;
                if (cartSucceeded) {
                    // Only the cart branch posts CheckoutChangedEvent, and it does so before
                    // onSuccess; the address format branch posts nothing.
                    EventBus.getDefault().post(new CheckoutChangedEvent());
                    cb.onSuccess(cartBackend);
                    return;
                }
                cb.onError(msg2, msg);
                return;
        }
    }
}

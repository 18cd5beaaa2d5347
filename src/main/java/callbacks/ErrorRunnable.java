package callbacks;

import app.navigation.CheckoutRepository;

/**
 * Hands a server's error message to a checkout callback on the UI thread; kind 6 is an address
 * update, kind 7 a cart update.
 */
public final class ErrorRunnable implements Runnable {
    public final Object callback;
    public final String message;
    public final int kind;

    public ErrorRunnable(Object callback, String message, int kind) {
        this.callback = callback;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((CheckoutRepository.AddressUpdateCallback) callback).onError(message, null);
        } else {
            ((CheckoutRepository.CartUpdateListener) callback).onError(message, null);
        }
    }
}

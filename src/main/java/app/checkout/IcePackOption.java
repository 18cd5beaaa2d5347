package app.checkout;

import android.app.Activity;

import app.navigation.CartActions;

/**
 * The ice pack offered for one cart, with who hears the choice.
 */
public class IcePackOption {
    public final Activity activity;
    public final long cartId;
    public final CartActions.IcePackListener listener;

    public IcePackOption(Activity activity, long cartId, CartActions.IcePackListener listener) {
        this.activity = activity;
        this.cartId = cartId;
        this.listener = listener;
    }
}

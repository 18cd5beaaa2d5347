package app.checkout;

/** A checkout step offering options to pick from. */
public final class CheckoutStep {

    public interface Listener {
        void onPositionSelected(int position);
    }
}

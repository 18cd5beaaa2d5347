package app.checkout;

/**
 * Checkout's settings for the wine club.
 */
public class CheckoutConfig {
    /** The clubs open to sign up, as the club banner asks for them. */
    public static final String ixdaTixFilter = IxdaTixHelper.clubsFilter;
}

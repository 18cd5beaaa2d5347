package app.payment;

import api.ApiClient;

/**
 * Addresses the payment provider returns to after confirming a payment.
 */
public class PaymentUrls {

    /** The page that confirms the payment of one cart, on the app's server. */
    public static String confirmUrl(long cartId) {
        return ApiClient.baseUrl + "carts/" + cartId + "/payment_confirmation";
    }
}

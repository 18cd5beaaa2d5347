package app.cart;

/**
 * A cart screen that shows the add-more-from-merchant band once it has loaded.
 */
public interface CartBandHost {

    void onMerchantBandReady();
}

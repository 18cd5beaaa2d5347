package interfaces;

/**
 * The host of the zip code sheet: told the zip code the buyer confirmed, and its state when the server named one.
 */
public interface IGPayHelper {
    void onZipCodeConfirmed(String zipCode, String state, String countryCode, Long shoppingCartId);
}

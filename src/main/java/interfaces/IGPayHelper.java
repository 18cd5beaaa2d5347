package interfaces;

/**
 * The host of the zip code sheet: told the zip code the buyer confirmed.
 */
public interface IGPayHelper {
    void onZipCodeConfirmed(String zipCode, String countryCode, Long shoppingCartId);
}

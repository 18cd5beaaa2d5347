package app.navigation;

/**
 * Country names for the market's titles.
 */
public class CountryHelper {

    public static String getCountryName(String countryCode) {
        return SqlConstants.getCountryName(countryCode);
    }
}

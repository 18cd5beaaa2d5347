package app.navigation;

import java.util.Locale;

/** Country helpers shared by the lists. */
public class SqlConstants {
    /** The country's name in the app's language, from its ISO code; "" for none. */
    public static String getCountryName(String countryCode) {
        if (countryCode == null) {
            return "";
        }
        return new Locale("", countryCode.toUpperCase(Locale.US)).getDisplayCountry();
    }
}

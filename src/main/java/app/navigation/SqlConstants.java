package app.navigation;

import com.soltator.CoreApplication;

import java.util.Locale;

/** Country helpers shared by the lists. */
public class SqlConstants {
    /** The column a query's rows are read from first. */
    public static final int VALUE = 0;

    /** The country's name in the app's language, from its ISO code; "" for none. */
    public static String getCountryName(String countryCode) {
        if (countryCode == null) {
            return "";
        }
        return new Locale("", countryCode.toUpperCase(Locale.US)).getDisplayCountry();
    }

    /** The market is offered once the user has a country to buy in. */
    public static boolean isMarketAvailable() {
        return CoreApplication.instance.isMarketAvailable();
    }

    /** Orders can be placed wherever the market is offered. */
    public static boolean isOrdersEnabled() {
        return isMarketAvailable();
    }
}

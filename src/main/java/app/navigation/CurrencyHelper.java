package app.navigation;

import com.soltator.CoreApplication;

import java.util.Currency;
import java.util.Locale;

/**
 * The currency of the user's market (the country in the settings).
 */
public class CurrencyHelper {

    public static String getCurrencyCode() {
        String country = CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
        try {
            return Currency.getInstance(new Locale("", country.toUpperCase(Locale.US))).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "USD";
        }
    }
}

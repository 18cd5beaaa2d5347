package countries;

import com.soltator.CoreApplication;

/**
 * The user's country, as set in the preferences.
 */
public class CountryProvider {
    public static String getCountryCode() {
        return CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
    }
}

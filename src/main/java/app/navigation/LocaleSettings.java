package app.navigation;

import countries.CountryProvider;

/**
 * The user's country, as CountryProvider gives it.
 */
public class LocaleSettings extends CountryProvider {
}

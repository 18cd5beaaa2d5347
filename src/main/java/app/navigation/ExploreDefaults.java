package app.navigation;

/**
 * What an explore of the market is asked in when the user sets nothing: the market's currency.
 */
public class ExploreDefaults {

    public static String defaults() {
        return CurrencyHelper.getCurrencyCode();
    }
}

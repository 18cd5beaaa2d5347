package navigation;

/**
 * The currency prices are shown in when none is picked.
 */
public class CurrencySettings {
    public static final String defaultCurrency = "USD";
}

package app.navigation;

/**
 * The part of the app a wine screen was opened from.
 */
public enum MarketSection {
    ALL_USER_WINE_STYLE_VINTAGES, CART_OVERVIEW, MARKET_BESTSELLERS, MARKET_CELLAR_BAND, MARKET_EXPLORE_SOMETHING_NEW,
    MARKET_FOUND_BY_SOLTATOR_PRICE_AGENT, MARKET_FRIENDS_FAVOURITES, MARKET_FROM_YOUR_WISHLIST, MARKET_RECOMMENDED_FOR_YOU_ML,
    MARKET_SIMILAR_WINES_TO_LAST_SCANNED, MARKET_TAKEOVER_EXPLORE, MARKET_TASTE_PREFERENCE, MARKET_TODAY_SUPER_CARD,
    MARKET_WORTH_TASTING_AGAIN, MERCH_WINE_BAND, MYLOG, PROFILE, SCAN, SCAN_CM, VINTAGE_COMPARISON;

    /** Whether the section is one of the market's bands. */
    public static boolean isMarket(MarketSection section) {
        return section != null && section.name().startsWith("MARKET_");
    }
}

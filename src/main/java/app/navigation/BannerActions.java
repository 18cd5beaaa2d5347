package app.navigation;

import analytics.Analytics;

import com.soltator.jsonModels.Banner;

/**
 * A banner's button was pressed: logged with the number of cards it held.
 */
public class BannerActions {
    public static void handleBanner(Banner banner) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Action", "Banner", "Cards", banner.cards != null ? banner.cards.size() : 0);
    }
}

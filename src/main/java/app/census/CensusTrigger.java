package app.census;

/**
 * What makes an in-app survey (census) be offered; the order matches the trigger config's entries.
 */
public enum CensusTrigger {
    APP_LAUNCH, CLUB_ABANDONED, CLUB_PREVIEW_ABANDONED, CLUB_SUBSCRIBED, CLUB_PREVIEW_SUBSCRIBED,
    ALL_BUYING_OPTIONS_VIEWERS, WINE_PAGE_WITH_BUY_BUTTON_VIEWERS
}

/*
 * Keeps one process-wide Analytics object, which init stores and which getInstance, get and
 * instance all return. Until init runs they return null, and a later init replaces the stored
 * object. The class also keeps the campaign query parameters of the launching link in a static map
 * shared by all callers. It declares the enums of event names and of auth states.
 */
package analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import tracking.AnalyticsTracker;

/**
 * The app-wide analytics tracker, created by MyApplication; the injected AnalyticsTracker fields
 * hold the same object. Events are only recorded on the device (see AnalyticsTracker).
 */
public class Analytics extends AnalyticsTracker {
    /**
     * Written and read only inside the class-locked init and getInstance. An object set by init is
     * therefore visible to any thread that calls getInstance afterwards.
     */
    private static Analytics sInstance;

    /** Campaign query parameters of the link that launched the app. */
    public static final Map<String, String> campaignParameters = new HashMap<>();

    /**
     * Passes the context on to AnalyticsTracker.
     */
    public Analytics(Context context) {
        super(context);
    }

    /**
     * Stores an object built elsewhere instead of creating one. Calling it again swaps the object
     * that every later lookup returns.
     */
    public static synchronized void init(Analytics analytics) {
        sInstance = analytics;
    }

    public static synchronized Analytics getInstance() {
        return sInstance;
    }

    /**
     * get and instance are other names for getInstance. They return the same object, or null
     * before init.
     */
    public static Analytics get() {
        return getInstance();
    }

    public static Analytics instance() {
        return getInstance();
    }

    /**
     * Only two auth states are declared here.
     */
    public enum AuthStateKind {
        UNREGISTERED,
        MAGIC_LINK
    }

    /**
     * Names keep their mixed case, as in App_Banner_Show, and name() returns them exactly as
     * written. Ordinals follow declaration order, so inserting a constant shifts the ordinals of
     * every constant after it.
     */
    public enum AnalyticsEvent {
        ADVENTURE_CHAPTER_ACTION,
        ANOTHER_PROFILE_SCREEN_SHOW,
        APP_CONTENT_REPORT,
        APP_LAUNCH,
        APP_LINK_HANDLE,
        APP_LOGIN_FIX,
        App_Banner_Show,
        AUTHORIZATION_LAUNCH,
        BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS,
        CAMERA_FLOW__BUTTON_HELP,
        CAMERA_FLOW_SCREEN_SHOW,
        CARTS_OVERVIEW_BUTTON_BROWSE_MARKET,
        CART_UPSELL_BAND,
        CHECKOUT_FLOW_BUTTON_ADD_COUPON,
        CHECKOUT_FLOW_BUTTON_APPLY_COUPON,
        CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND,
        CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_REQUEST,
        CREATE_ACCOUNT_BUTTON_BACK,
        CREATE_ACCOUNT_BUTTON_FB,
        CREATE_ACCOUNT_BUTTON_FORGOT_PWD,
        CREATE_ACCOUNT_BUTTON_GOOGLE,
        CREATE_ACCOUNT_BUTTON_NEED_HELP,
        CREATE_ACCOUNT_BUTTON_NEXT,
        CREATE_ACCOUNT_ERROR_EMAIL_EXISTS,
        CREATE_ACCOUNT_ERROR_EMAIL_INVALID,
        CREATE_ACCOUNT_SCREEN_SHOW,
        CREATE_ACCOUNT_SOCIAL_FAIL,
        EXPLORE_SEARCH_RESULTS_BUTTON_SORT,
        FEED_TOP_STORIES_OPEN,
        FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW,
        FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW,
        FOLLOW_FRIENDS_INVITE_BUTTON,
        FRIENDS_FEED_SCROLLED,
        FRIENDS_STORIES_NEW,
        FULL_FILTERS_LIST_BUTTON_FILTER_VALUE,
        FULL_FILTERS_LIST_BUTTON_FIND_WINES,
        FULL_FILTERS_LIST_BUTTON_ZERO_MODAL,
        HOME_ACTIVATIONS_COMMENTS,
        MARKET_ACTION_BAND,
        MARKET_ONBOARDING_ACTION,
        MARKET_SHOW_BAND,
        ORDER_HISTORY_ORDERS_SHOW,
        ORDER_HISTORY_ORDER_DETAILS,
        ORDER_HISTORY_REORDER_DONE,
        PROFILE_BAND_ACTION,
        PROFILE_BAND_SHOW,
        PROFILE_BUTTON_LIST_ITEM,
        PROFILE_BUTTON_REGISTER_NOW,
        PROFILE_BUTTON_SOCIAL,
        PROFILE_ONBOARDING_ACTION,
        PROFILE_ONBOARDING_SHOW,
        PROFILE_TASTE_ACTION,
        SEARCH_BUTTON_LEARN,
        SEARCH_BUTTON_SEARCH,
        SEARCH_CARD_SHOW,
        SEARCH_SUGGESTION_SHOW,
        SETTINGS_SHARE_APP,
        SET_PASSWORD_BUTTON_CANCEL,
        SET_PASSWORD_BUTTON_DONE,
        SET_PASSWORD_SCREEN_SHOW,
        SIGN_IN_BUTTON_FB,
        SIGN_UP_WITH_EMAIL_BUTTON_BACK,
        SIGN_UP_WITH_EMAIL_BUTTON_NEXT,
        SOLTATOR_CHECKOUT_ADDRESS_FINDER_USE_MY_LOCATION,
        START_SCREEN_LOGIN_AUTOLOGIN,
        TAB_BAR_BUTTON_MY_WINES,
        TOP_LIST_SCREEN_SHOW,
        WHY_NOT_REGISTER_BUTTON_BACK,
        WHY_NOT_REGISTER_BUTTON_SKIP,
        WINE_ACTIVATION_ADDED_PLACE,
        WINE_BUTTON_ADD_FRIENDS,
        WINE_BUTTON_ADD_TO_WISHLIST,
        WINE_BUTTON_EDIT,
        WINE_BUTTON_TRANSLATE,
        WINE_BUTTON_WINERY,
        WINE_CLUB_MANAGEMENT_ACTION,
        WINE_CLUB_MANAGEMENT_SHOW,
        WINE_CLUB_SIGNUP_ACTION,
        WINE_EDIT_ADD_WINE,
        WINE_EDIT_CHOSEN_WINE,
        WINE_EDIT_SEARCH,
        WINE_LIST_BUTTON_PRESS,
        WINE_RATING_ACTION,
        WINE_SCREEN_ACTION,
        ZIP_CODE_REQUEST_SHOW
    }
}

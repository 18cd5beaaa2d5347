package app.navigation;

/**
 * Flags whose value can be overridden on the device (see OverrideResolver). type 1 marks the
 * keys served by the remote config; defaultValue applies when no override is set.
 */
public enum OverrideKey {
    android_pay_confirm_url_in_webview(1, "0"),
    best_from_your_wish_list(1, "0"),
    decimal_rating(1, "0"),
    default_price_view(1, null),
    favorite_regional_style(1, "0"),
    interaction_band_order(1, "1"),
    match_for_you(1, "0"),
    oauth_fix_first_update_delay(1, "0"),
    pickup_locations(1, "0"),
    prioritize_profile_bands(1, "0"),
    referral_percent_friend(1, "10"),
    referral_program(1, "0"),
    show_carts_free_shipping(1, "0"),
    third_party_email_validation(1, "0"),
    wine_club_entry_points(1, "0"),
    wine_club_position(1, "0"),
    worth_tasting_again(1, "0");

    public final int type;
    public final String defaultValue;

    OverrideKey(int type, String defaultValue) {
        this.type = type;
        this.defaultValue = defaultValue;
    }
}

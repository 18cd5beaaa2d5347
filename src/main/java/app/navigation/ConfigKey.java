package app.navigation;

/**
 * The remote config keys under the name the market bands read them by.
 */
public final class ConfigKey {
    public static final OverrideKey referral_program = OverrideKey.referral_program;
    public static final OverrideKey referral_percent_friend = OverrideKey.referral_percent_friend;
}

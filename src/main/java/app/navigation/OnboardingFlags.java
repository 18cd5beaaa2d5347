package app.navigation;

/**
 * Flags of the first-run onboarding.
 */
public class OnboardingFlags {
    /** Set when the user was created in this run. */
    public static boolean isNewUser;
    public static boolean enabled;
    public static boolean onboardingEnabled;
}

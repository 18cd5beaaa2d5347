package helpers;

import app.navigation.OnboardingFlags;

/** Whether the user finished the taste-profile onboarding (set their preferences). */
public class OnboardingHelper {

    public static boolean isOnboardingComplete() {
        return OnboardingFlags.isCompleted(OnboardingFlags.StepType.SET_PREF);
    }
}

package app.actions;

import com.soltator.CoreApplication;

/**
 * The signed-in user opened their profile: the "create profile" step of the checklist is seen.
 */
public class ProfileShownAction implements Runnable {
    @Override
    public void run() {
        CoreApplication.instance.getPreferences().edit().putBoolean("onboarding_CREATE_PROFILE", true).apply();
    }
}

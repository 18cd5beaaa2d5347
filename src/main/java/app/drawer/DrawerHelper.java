package app.drawer;

import android.app.Activity;

import launchers.WineDetailsLauncher;

/** Opens what the app's menu offers from anywhere. */
public class DrawerHelper {

    /** A user's profile; no user id opens nothing. */
    public static void openProfile(Activity activity, Long userId) {
        if (userId != null) {
            WineDetailsLauncher.openUser(activity, userId);
        }
    }
}

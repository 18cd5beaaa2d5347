package app.sync;

import com.soltator.CoreApplication;

/**
 * The profile changes waiting to be sent, kept in the preferences.
 */
public class ProfileSyncHelper {

    /** A new user starts with no changes waiting. */
    public static void clear() {
        CoreApplication.instance.getPreferences().edit().remove("pending_profile_sync").apply();
    }
}

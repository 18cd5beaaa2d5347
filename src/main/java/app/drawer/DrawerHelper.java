package app.drawer;

import android.app.Activity;
import android.content.Intent;

/** Opens what the app's menu offers from anywhere. */
public class DrawerHelper {

    /** A user's profile; no user id opens nothing. */
    public static void openProfile(Activity activity, Long userId) {
        if (userId == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.profile.UserProfileActivity");
        intent.putExtra("arg_user_id", userId);
        activity.startActivity(intent);
    }
}

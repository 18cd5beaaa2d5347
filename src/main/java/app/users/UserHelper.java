package app.users;

import com.soltator.databasemanager.vivinomodels.User;

/**
 * Whether a user is the signed-in one.
 */
public class UserHelper {
    public static boolean isCurrentUser(User user) {
        return UserUtils.isOwnUser(user);
    }
}

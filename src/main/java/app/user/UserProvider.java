package app.user;

import com.soltator.databasemanager.vivinomodels.User;

import session.UserSession;

/**
 * The signed-in user, for the review sharing.
 */
public final class UserProvider {

    public static User getCurrentUser() {
        return UserSession.getCurrentUser();
    }

    private UserProvider() {
    }
}

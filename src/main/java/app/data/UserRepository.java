package app.data;

import com.soltator.databasemanager.vivinomodels.User;

import session.UserSession;

/**
 * The signed-in user, for the screens that show who they are.
 */
public class UserRepository {

    public static User getCurrentUser() {
        return UserSession.getCurrentUser();
    }
}

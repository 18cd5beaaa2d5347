package session;

import com.soltator.databasemanager.vivinomodels.User;

/**
 * The signed-in user of the session, or null before a login.
 */
public class UserSession {

    public static User getCurrentUser() {
        return SessionManager.currentUser;
    }

    public static User getUser() {
        return SessionManager.currentUser;
    }
}

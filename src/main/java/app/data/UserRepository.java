package app.data;

import androidx.lifecycle.MutableLiveData;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

import session.UserSession;

/**
 * The signed-in user, for the screens that show who they are.
 */
public class UserRepository {

    public static User getCurrentUser() {
        return UserSession.getCurrentUser();
    }

    /** The user a screen watches; SwitchRunnable case 9 posts the one the server returned. */
    public static class UserLiveData extends MutableLiveData<User> {
    }

    public static User toUser(UserBackend user) {
        return user;
    }
}

package users;

import com.soltator.restmanager.vivinomodels.UserBackend;

import api.ApiClient;

/**
 * Keeps the signed-in user as the server last returned it.
 */
public class UserStore {

    public static void saveUser(UserBackend user) {
        ApiClient.saveUser(user);
    }
}

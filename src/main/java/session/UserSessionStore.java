package session;

import api.ApiClient;

/**
 * Holds the session between runs; clear() signs the user out.
 */
public class UserSessionStore {

    private static final UserSessionStore INSTANCE = new UserSessionStore();

    public static UserSessionStore getInstance() {
        return INSTANCE;
    }

    public void clear() {
        ApiClient.clear(null);
    }
}

package session;

import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.IOException;

import api.ApiClient;
import http.Credentials;
import k10.x_2;

/**
 * The signed-in session: the OAuth token and the current user.
 */
public class SessionManager {

    public static volatile OAuth oauth;
    public static volatile UserBackend currentUser;
    public static volatile String email;
    public static volatile boolean anonymous;

    /** The Authorization header: the user's token, or the app's client credentials before login. */
    public static String getAuthorizationHeader(Credentials credentials) {
        OAuth token = oauth;
        if (token != null && token.access_token != null) {
            return (token.token_type != null ? token.token_type : "Bearer") + " " + token.access_token;
        }
        return credentials.basic();
    }

    /** A registered user holds a token; an unregistered one does not count as logged in. */
    public static boolean isLoggedIn() {
        return oauth != null && !anonymous;
    }

    /** Loads the token's user as the current user. */
    public void startSession() throws IOException {
        update();
    }

    /** Reloads the current user from the service. */
    public void update() throws IOException {
        x_2<UserBackend> response = ApiClient.getInstance().getService().getUser("me").d();
        if (response.a()) {
            ApiClient.setCurrentUser(response.b);
        }
    }
}

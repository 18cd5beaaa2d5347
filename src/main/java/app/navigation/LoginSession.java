package app.navigation;

import com.facebook.AccessToken;

/**
 * A screen's Facebook sign-in: the token it found, and whether it asked for more permissions.
 */
public class LoginSession {

    public AccessToken currentToken = AccessToken.getCurrentAccessToken();
    public boolean permissionRequested;
}

/*
 * Writes each refresh outcome into the shared LoginSession before acting, so the screen sees the
 * latest token, or null after a failure. Success calls onTokenValidated with null and true, and
 * both login paths ask the LoginManager singleton for read permissions.
 */
package app.navigation;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.soltator.activities.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The answer to a token refresh made to get more permissions: a token that holds them all is
 * handed to the screen; otherwise a login asks for them.
 */
public class LoginTokenCallback implements AccessToken.AccessTokenRefreshCallback {

    public final LoginSession session;
    public final List<String> permissions;
    public final BaseFragmentActivity activity;

    public LoginTokenCallback(LoginSession session, List<String> permissions, BaseFragmentActivity activity) {
        this.session = session;
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public void OnTokenRefreshed(AccessToken accessToken) {
        session.currentToken = accessToken;
        // Null permissions count as missing, so the login runs; an empty request list passes
        // containsAll and reports success.
        if (accessToken.getPermissions() != null && accessToken.getPermissions().containsAll(permissions)) {
            activity.onTokenValidated(null, true);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
        }
    }

    @Override
    public void OnTokenRefreshFailed(FacebookException exception) {
        session.currentToken = null;
        // Copies the requested list before adding CommentSaver's read permissions, so the caller's
        // list stays unchanged; duplicates are kept.
        List<String> all = new ArrayList<>(permissions);
        all.addAll(Arrays.asList(CommentSaver.readPermissions));
        LoginManager.getInstance().logInWithReadPermissions(activity, all);
    }
}

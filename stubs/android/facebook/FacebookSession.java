// Stand-in for the app's Facebook session helper. Nobody can sign in to Facebook in this build:
// the session is logged in only while the SDK stand-in holds a token (never), and a login asked
// for without a screen starts nothing.
package facebook;

import com.facebook.AccessToken;

public final class FacebookSession {

    public static boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    public static void logIn() {
    }
}

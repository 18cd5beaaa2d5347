/*
 * True while the Twitter session manager holds an active session.
 */
package app.navigation;

import twitter.TwitterSessionManager;

public class TwitterAuth {

    public static boolean isLoggedIn() {
        return TwitterSessionManager.getInstance().getActiveSession() != null;
    }
}

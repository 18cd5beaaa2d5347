// Stand-in for Twitter Kit's session manager. Twitter sign-in is not available in this build, so
// there is never an active session.
package twitter;

import auth.TwitterSession;

public class TwitterSessionManager {
    private static final TwitterSessionManager INSTANCE = new TwitterSessionManager();

    public static TwitterSessionManager getInstance() {
        return INSTANCE;
    }

    public TwitterSession getActiveSession() {
        return null;
    }
}

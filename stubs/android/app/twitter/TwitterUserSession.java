// Stand-in for Twitter Kit's TwitterSession, the app's auth.TwitterSession.
package app.twitter;

import com.twitter.sdk.android.core.TwitterAuthToken;

import auth.TwitterSession;

public class TwitterUserSession extends TwitterSession implements AuthSession {
    public TwitterUserSession(long userId, String userName, TwitterAuthToken authToken) {
        super(userId, userName, authToken);
    }
}

// Stand-in for Twitter Kit's TwitterSession (shrunk name), the app's auth.TwitterSession; c() is the
// user name.
package dl;

import com.twitter.sdk.android.core.TwitterAuthToken;

import auth.TwitterSession;

public class q_2 extends TwitterSession implements g_2 {
    public q_2(long userId, String userName, TwitterAuthToken authToken) {
        super(userId, userName, authToken);
    }

    @Override
    public Object a() {
        return getAuthToken();
    }

    @Override
    public long b() {
        return getUserId();
    }

    public String c() {
        return getUserName();
    }
}

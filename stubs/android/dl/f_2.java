// Stand-in for Twitter Kit's session manager (shrunk name), answered by twitter.TwitterSessionManager:
// c() is the active session, a() clears it.
package dl;

import auth.TwitterSession;
import twitter.TwitterSessionManager;

public class f_2 {
    public TwitterSession c() {
        return TwitterSessionManager.getInstance().getActiveSession();
    }

    public void a() {
        // Sign-in never succeeds here, so no session is ever stored to clear.
    }
}

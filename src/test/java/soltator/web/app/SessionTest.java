package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltator.CoreApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import session.SessionManager;

/** The signed-in session is kept in the app's preferences, so a restart keeps the user signed in. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void sessionSurvivesRestart() throws Exception {
        assertTrue(ApiClient.login("carla@example.com", "tannin-3").isSuccessful());
        new SessionManager().startSession();

        // A restart starts with nothing in memory.
        SessionManager.oauth = null;
        SessionManager.currentUser = null;
        SessionManager.restore();

        assertTrue(SessionManager.isLoggedIn());
        assertEquals(3L, CoreApplication.getUserId());
        // The kept token still opens the account.
        assertEquals("se", ApiClient.getInstance().getService().getUser("me").execute().body().country);
    }
}

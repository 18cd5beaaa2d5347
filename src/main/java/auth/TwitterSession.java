package auth;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.services.StatusesService;

/**
 * A signed-in Twitter user: name, id and the OAuth token the app sends to its server.
 */
public class TwitterSession {
    public final long userId;
    public final String userName;
    public final TwitterAuthToken authToken;

    public TwitterSession(long userId, String userName, TwitterAuthToken authToken) {
        this.userId = userId;
        this.userName = userName;
        this.authToken = authToken;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserId() {
        return userId;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    public StatusesService getStatusesService() {
        return new StatusesService();
    }
}

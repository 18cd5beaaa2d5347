// Stand-in for Twitter Kit's Session: the auth token and the user's id.
package app.twitter;

public interface AuthSession {
    Object getAuthToken();

    long getUserId();
}

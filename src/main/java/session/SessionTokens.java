package session;

import java.util.UUID;

/**
 * The cart session token sent with cart calls made before the user has a cart.
 */
public class SessionTokens {

    private static String sessionToken;

    public static synchronized String getSessionToken() {
        if (sessionToken == null) {
            sessionToken = UUID.randomUUID().toString();
        }
        return sessionToken;
    }
}

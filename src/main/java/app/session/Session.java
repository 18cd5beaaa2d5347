package app.session;

import api.ApiClient;

/** The signed-in session as the socket clients see it. */
public class Session {
    public static String getCountryCode() {
        return ApiClient.getCountryCode();
    }
}

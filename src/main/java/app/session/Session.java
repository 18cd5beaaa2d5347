package app.session;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

/** The signed-in session as the socket clients see it. */
public class Session {
    /** Values kept for the session's requests. */
    public static final List<String> cachedValues = new ArrayList<>();

    public static String getCountryCode() {
        return ApiClient.getCountryCode();
    }
}

package app.navigation;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept for the signed-in user's session only; logout clears them.
 */
public class SessionCache {
    static final Map<String, Object> values = new HashMap<>();

    public static synchronized void clear() {
        values.clear();
    }
}

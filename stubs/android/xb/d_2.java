// Stand-in for Firebase Performance's log source name setting (shrunk name d_2): the remote config
// numbers it knows and the key the chosen name is stored under.
package xb;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public static d_2 g;
    /** Log source names by remote config number. */
    public static final Map<Long, String> h = new HashMap<>();

    static {
        h.put(462L, "FIREPERF");
    }

    /** Where the chosen name is stored. */
    public final String key = "com.google.firebase.perf.LogSourceName";
}

// Stand-in for Firebase Performance's config resolver (shrunk name a_2): remote config (absent in
// this build, so it gives defaults) and the values stored on the device.
package xb;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static a_2 instance;

    /** Values stored on the device, by key. */
    public static class Cache {
        private final Map<String, String> values = new HashMap<>();

        public synchronized void e(String key, String value) {
            values.put(key, value);
        }

        public synchronized String get(String key) {
            return values.get(key);
        }
    }

    public final RemoteConfigManager a = new RemoteConfigManager();
    public final Cache c = new Cache();

    public static synchronized a_2 e() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** The stored value of a setting. */
    public gc.b_2<String> d(d_2 setting) {
        return new gc.b_2<>(c.get(setting.key));
    }
}

// Stand-in for the market's realtime database (a hosted service not reachable from this build):
// values kept in memory by path (none are written from the app). Reading a reference answers at
// once with what the path holds.
package app.navigation;

import java.util.HashMap;
import java.util.Map;

public class MarketDatabase {
    private static final MarketDatabase INSTANCE = new MarketDatabase();

    private final Map<String, Object> values = new HashMap<>();

    public static MarketDatabase getInstance() {
        return INSTANCE;
    }

    public Reference getReference(String path) {
        return new Reference(path);
    }

    /** The snapshot's value as the indicator's type. */
    @SuppressWarnings("unchecked")
    public <T> T parse(u4.a_2 snapshot, oa.g_2<T> type) {
        return (T) snapshot.value;
    }

    public class Reference {
        public final String path;

        Reference(String path) {
            this.path = path;
        }

        /** Reads the value once. */
        public void a(oa.n_2 listener) {
            Object value;
            synchronized (MarketDatabase.this) {
                value = values.get(path);
            }
            listener.b(new u4.a_2(path, value));
        }
    }
}

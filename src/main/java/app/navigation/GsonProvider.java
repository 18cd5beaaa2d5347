package app.navigation;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The app's Gson, reading config values (j: a database snapshot's value as the given class).
 */
public class GsonProvider {
    private static final GsonProvider INSTANCE = new GsonProvider();
    public final Gson gson = new Gson();

    public static GsonProvider get() {
        return INSTANCE;
    }

    /** The snapshot's value (JSON text, or the maps and lists it was read into) as the type; null when absent or unreadable. */
    public <T> T j(u4.a_2 snapshot, Class<T> type) {
        if (snapshot == null || snapshot.value == null) {
            return null;
        }
        try {
            if (snapshot.value instanceof String) {
                return gson.fromJson((String) snapshot.value, type);
            }
            return gson.fromJson(gson.toJsonTree(snapshot.value), type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}

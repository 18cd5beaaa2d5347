package app.navigation;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import census.CensusKey;

/**
 * The in-app survey configs (JSON) by key or path, and the config paths whose listeners hear of them.
 */
public class CensusClient {
    public static final CensusClient INSTANCE = new CensusClient();
    public final Map<String, String> configs = new HashMap<>();
    public final Map<String, Reference> references = new HashMap<>();

    public static CensusClient getInstance() {
        return INSTANCE;
    }

    /** The config stored under the key, or null when there is none or it does not parse. */
    public <T> T parseConfig(CensusKey key, Class<T> type) {
        String json = configs.get(key.name);
        try {
            return json == null ? null : new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Reference reference(String path) {
        Reference reference = references.get(path);
        if (reference == null) {
            reference = new Reference(path);
            references.put(path, reference);
        }
        return reference;
    }

    public class Reference {
        public final String path;
        public final List<SurveyCallback> listeners = new ArrayList<>();

        Reference(String path) {
            this.path = path;
        }

        /** Answers at once with the config stored at the path. */
        public void addListener(SurveyCallback listener) {
            listeners.add(listener);
            listener.b(new u4.a_2(path, configs.get(path)));
        }
    }
}

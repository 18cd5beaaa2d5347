package requests;

import java.util.Map;

import function.Function2;

/** Reads the value under key from the store, or, given data, stores it there. */
public class StoreRequest implements Function2<Map<String, Object>, Object> {
    public final String key;
    public final Object data;

    public StoreRequest(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    @Override
    public Object apply(Map<String, Object> store) {
        if (data == null) {
            return store.get(key);
        }
        store.put(key, data);
        return data;
    }
}

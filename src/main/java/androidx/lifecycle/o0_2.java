package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/** A view model's saved state (SavedStateHandle) under its shrunk name: its values by key. */
public final class o0_2 {
    public final Map<String, Object> a = new HashMap<>();

    public o0_2(SavedStateHandle handle) {
        for (String key : handle.keys()) {
            a.put(key, handle.get(key));
        }
    }
}

package app.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import navigation.OverrideStorage;

/**
 * The overrides set on the device, by key name, kept in their own preferences file so that
 * clearing the app's preferences at logout does not touch them.
 */
public class OverrideResolver implements OverrideStorage {
    public final SharedPreferences store;

    public OverrideResolver(Context context) {
        this.store = context.getSharedPreferences("overrides", Context.MODE_PRIVATE);
    }

    /** The override of the key, null when none is set. */
    public String getOverride(String key) {
        return store.getString(key, null);
    }

    /** A copy of every override; changes reach the store through setOverrides. */
    @Override
    public Map<String, String> getOverrides() {
        Map<String, String> overrides = new HashMap<>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            overrides.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return overrides;
    }

    /** Replaces all overrides with the given ones. */
    @Override
    public void setOverrides(Map<String, String> overrides) {
        SharedPreferences.Editor editor = store.edit().clear();
        for (Map.Entry<String, String> entry : overrides.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}

package navigation;

import java.util.Map;

/**
 * Where the device's overrides are kept, by key name (app.navigation.OverrideResolver).
 */
public interface OverrideStorage {
    Map<String, String> getOverrides();

    void setOverrides(Map<String, String> overrides);
}

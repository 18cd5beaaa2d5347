package app.navigation;

/**
 * The values of the remotely configured flags (OverrideKey type 1). No remote config service is
 * reached from this build, so a flag's remote value is its default; a value set on the device
 * (OverrideResolver) wins where the app reads a flag.
 */
public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig get() {
        return instance;
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    /** The value the remote config gives the key; null for a key it does not serve. */
    public String getValue(String key) {
        for (OverrideKey overrideKey : OverrideKey.values()) {
            if (overrideKey.name().equals(key)) {
                return overrideKey.defaultValue;
            }
        }
        return null;
    }

    /** The flag as the app uses it (a device override first), or defaultValue when unset or not a number. */
    public Integer getInt(String key, int defaultValue) {
        String value = getValue(key);
        FeatureFlags flags = FeatureFlags.getInstance();
        if (flags != null && value != null) {
            value = flags.getString(OverrideKey.valueOf(key));
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The flag as a number (a device override first); 0 when unset or not a number. */
    public long getLong(OverrideKey key) {
        return getInt(key.name(), 0);
    }
}

package app.navigation;

/**
 * Reads a flag: its override when one is set, else the key's default value.
 */
public class FeatureFlags {
    private static FeatureFlags instance;

    public final OverrideResolver overrides;

    public FeatureFlags(OverrideResolver overrides) {
        this.overrides = overrides;
    }

    public static synchronized void init(FeatureFlags featureFlags) {
        instance = featureFlags;
    }

    public static synchronized FeatureFlags getInstance() {
        return instance;
    }

    public String getString(OverrideKey key) {
        String value = overrides.getOverride(key.name());
        return value != null ? value : key.defaultValue;
    }

    /** The flag as a number; 0 when it is unset or not a number. */
    public long getLong(OverrideKey key) {
        String value = getString(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public long getValue(OverrideKey key) {
        return getLong(key);
    }
}

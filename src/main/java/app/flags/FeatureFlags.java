package app.flags;

import app.navigation.OverrideKey;
import app.navigation.RemoteConfig;

/**
 * Numbered feature switches read from the remote config: 1 orders the market's bands by the
 * user's band interactions.
 */
public final class FeatureFlags {
    public static boolean isEnabled(int feature, RemoteConfig config) {
        switch (feature) {
            case 1:
                return config.getLong(OverrideKey.interaction_band_order) == 1L;
            default:
                return false;
        }
    }
}

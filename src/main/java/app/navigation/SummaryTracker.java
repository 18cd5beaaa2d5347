package app.navigation;

import android.content.SharedPreferences;

/**
 * Counts the uses of a summary feature in the preferences, under the config's key.
 */
public class SummaryTracker {
    public final TrackerConfig config;
    public final SharedPreferences preferences;

    public SummaryTracker(TrackerConfig config, SharedPreferences preferences) {
        this.config = config;
        this.preferences = preferences;
    }

    public void recordUse() {
        preferences.edit().putInt(config.key, preferences.getInt(config.key, 0) + 1).apply();
    }
}

package app.navigation;

/**
 * Names the preference under which a tracker counts its uses.
 */
public class TrackerConfig {
    public final String key;

    public TrackerConfig(String key) {
        this.key = key;
    }
}

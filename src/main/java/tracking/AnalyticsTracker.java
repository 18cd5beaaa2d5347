package tracking;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.Analytics.AnalyticsEvent;

/**
 * Records analytics events on the device: a count per event and the properties it was last
 * tracked with, kept in their own preferences file. Nothing is sent anywhere.
 */
public class AnalyticsTracker {
    public static final String PREFS_NAME = "analytics_events";

    public final SharedPreferences store;
    public long userId;

    public AnalyticsTracker(Context context) {
        this.store = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * How many times the event has been tracked so far.
     */
    public int getOccurrences(AnalyticsEvent event) {
        return store.getInt("count_" + event.name(), 0);
    }

    /**
     * Counts the event and keeps its properties, given as name/value pairs.
     */
    public void track(AnalyticsEvent event, Object... properties) {
        record(event.name(), properties);
    }

    public synchronized void record(String name, Object... properties) {
        StringBuilder text = new StringBuilder();
        if (properties != null) {
            for (int i = 0; i < properties.length; i++) {
                text.append(i % 2 == 0 ? (i == 0 ? "" : ", ") : "=").append(properties[i]);
            }
        }
        store.edit()
                .putInt("count_" + name, store.getInt("count_" + name, 0) + 1)
                .putString("last_" + name, text.toString())
                .putLong("user_" + name, userId)
                .apply();
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

package tracking;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import analytics.Analytics.AuthStateKind;
import logging.CrashLogger;

/**
 * Records analytics events on the device: a count per event and the properties it was last
 * tracked with, kept in their own preferences file where the app reads them back. Nothing is
 * sent anywhere. The several track names are the ones the callers use; they record alike.
 */
public class AnalyticsTracker {
    public static final String PREFS_NAME = "analytics_events";

    public final SharedPreferences store;
    public long userId;

    public AnalyticsTracker(Context context) {
        this.store = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.userId = store.getLong("user_id", 0L);
    }

    /**
     * Records a named event on the app's tracker.
     */
    public static void track(String name, Object... properties) {
        Analytics.getInstance().record(name, properties);
    }

    /**
     * How many times the event has been tracked so far.
     */
    public int getOccurrences(AnalyticsEvent event) {
        return store.getInt("count_" + event.name(), 0);
    }

    public Integer occurrences(AnalyticsEvent event) {
        return getOccurrences(event);
    }

    public Integer getCount(AnalyticsEvent event) {
        return getOccurrences(event);
    }

    public int getEventCount(AnalyticsEvent event) {
        return getOccurrences(event);
    }

    /**
     * Counts the event and keeps its properties, given as name/value pairs.
     */
    public void track(AnalyticsEvent event, Object... properties) {
        record(event.name(), properties);
    }

    public void trackEvent(AnalyticsEvent event, Object... properties) {
        record(event.name(), properties);
    }

    public void trackAnalyticsEvent(AnalyticsEvent event, Object... properties) {
        record(event.name(), properties);
    }

    public void trackWithProperties(AnalyticsEvent event, Object... properties) {
        record(event.name(), properties);
    }

    public void trackEventWithProperty(AnalyticsEvent event, Object... properties) {
        record(event.name(), properties);
    }

    public void addEventValue(AnalyticsEvent event, Object... properties) {
        record(event.name(), properties);
    }

    public void trackAppsFlyer(AnalyticsEvent event, Object... properties) {
        record(event.name(), properties);
    }

    /**
     * A classic category/action/label/value event, recorded under "category: action".
     */
    public void trackEvent(String category, String action, String label, long value) {
        record(category + ": " + action, "Label", label, "Value", value);
    }

    public void logEvent(AnalyticsEvent event, Object... properties) {
        track(event, properties);
    }

    public void logEvent(String name) {
        record(name);
    }

    public void trackScreen(String screen) {
        store.edit().putString("screen", screen).apply();
        record("SCREEN", "Screen", screen);
    }

    public void setScreen(String screen) {
        trackScreen(screen);
    }

    public void logException(Exception e) {
        CrashLogger.getInstance().logException(e);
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
                .apply();
    }

    public void setUserId(long userId) {
        this.userId = userId;
        store.edit().putLong("user_id", userId).apply();
    }

    public void identify(long userId) {
        setUserId(userId);
    }

    public void setProperty(String name, Object value) {
        store.edit().putString("property_" + name, String.valueOf(value)).apply();
    }

    public void setAuthState(AuthStateKind state) {
        store.edit().putString("auth_state", state.name()).apply();
    }

    public void trackAuthState(AuthStateKind state) {
        record("AUTH_STATE", "State", state.name());
    }

    /**
     * Forgets the user (at logout): id, auth state and user properties. Event counts stay, they
     * belong to the device.
     */
    public synchronized void reset() {
        userId = 0L;
        SharedPreferences.Editor editor = store.edit().remove("user_id").remove("auth_state");
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            if (entry.getKey().startsWith("property_")) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }
}

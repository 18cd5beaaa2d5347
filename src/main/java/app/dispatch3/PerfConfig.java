package app.dispatch3;

import android.content.SharedPreferences;

/**
 * The performance monitor's settings, kept in "FirebasePerfSharedPrefs" once a context is known
 * (TaskRunnable case 0 creates them).
 */
public class PerfConfig {
    public SharedPreferences prefs;
}

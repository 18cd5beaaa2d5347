// Stand-in for Firebase Performance's RemoteConfigManager. Remote config needs Google Play services,
// which are not in this build: it keeps only whether the last fetch succeeded.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private boolean lastFetchSucceeded;

    /** A fetch finished (shrunk name of the fetch listener). */
    public static void a(RemoteConfigManager manager, Boolean succeeded) {
        manager.lastFetchSucceeded = Boolean.TRUE.equals(succeeded);
    }

    /** A remote value, or the default when none was fetched (always here). */
    public Long getRemoteConfigValueOrDefault(String key, long defaultValue) {
        return defaultValue;
    }
}

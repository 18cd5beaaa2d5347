// Stand-in for the Facebook SDK's AccessToken. Nobody can sign in to Facebook in this build, so
// there is never a current token and a refresh fails.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final Set<String> permissions;

    AccessToken(String token, Set<String> permissions) {
        this.token = token;
        this.permissions = Collections.unmodifiableSet(permissions);
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    /** Answers on the main thread: refreshed with the current token, or failed when there is none. */
    public static void refreshCurrentAccessTokenAsync(final AccessTokenRefreshCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken current = currentAccessToken;
            if (current == null) {
                callback.OnTokenRefreshFailed(new FacebookException("No current access token to refresh"));
            } else {
                callback.OnTokenRefreshed(current);
            }
        });
    }

    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);

        void OnTokenRefreshFailed(FacebookException exception);
    }
}

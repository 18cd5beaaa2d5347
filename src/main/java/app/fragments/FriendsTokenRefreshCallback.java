/*
 * Acts on a refreshed Facebook access token. Without the "user_friends" permission, it appends
 * FacebookPermissions.PERMISSIONS to the given list and starts a read-permission login from the
 * fragment's activity. With it, it stores the token on the fragment and sends an asynchronous
 * Graph "me" request whose reply goes to a CallbackWrapper. A failed refresh does nothing.
 */
package app.fragments;

import android.os.Bundle;

import app.navigation.FacebookPermissions;
import app.soltator.listeners.CallbackWrapper;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class FriendsTokenRefreshCallback implements AccessToken.AccessTokenRefreshCallback {
    /**
     * This list is changed in place by addAll, so it must be modifiable, and each refresh without
     * the permission appends the same entries again.
     */
    public final List permissions;
    public final ListFragment fragment;

    public FriendsTokenRefreshCallback(ListFragment fragment, List permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public void OnTokenRefreshed(AccessToken accessToken) {
        Set<String> currentPermissions = accessToken.getPermissions();

        if (currentPermissions == null || !currentPermissions.contains("user_friends")) {
            permissions.addAll(Arrays.asList(FacebookPermissions.PERMISSIONS));

            LoginManager.getInstance().logInWithReadPermissions(fragment.getActivity(), permissions);
        } else {
            if (currentPermissions.contains("user_friends")) {
                fragment.accessToken = accessToken;
                GraphRequest request = GraphRequest.newMeRequest(accessToken, new CallbackWrapper(fragment, accessToken));
                Bundle bundle = new Bundle();
                // These are the profile fields the "me" request asks Graph to return.
                bundle.putString("fields", "email, id, name, link, first_name, last_name, locale");
                request.setParameters(bundle);
                request.executeAsync();
            }
        }
    }

    @Override
    public void OnTokenRefreshFailed(FacebookException exception) {

    }
}

// Stand-in for the Facebook SDK's LoginManager. A login opens the stand-in FacebookActivity for a
// result; nobody can sign in to Facebook in this build, so the answer is always "cancelled".
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = FacebookSdk.CALLBACK_REQUEST_CODE_OFFSET;
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(activity, permissions), LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(fragment.requireContext(), permissions), LOGIN_REQUEST_CODE);
    }

    /** The login result comes back through callbackManager.onActivityResult. */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            // The real LoginManager calls onSuccess with a LoginResult when the login returns an
            // access token; this stub never calls onSuccess, so RESULT_OK always reaches onError
            // and any other result code reaches onCancel.
            if (resultCode == Activity.RESULT_OK) {
                callback.onError(new FacebookException("The login returned no access token"));
            } else {
                callback.onCancel();
            }
        });
    }

    private static Intent loginIntent(android.content.Context context, Collection<String> permissions) {
        return new Intent(context, FacebookActivity.class)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
    }
}

package com.soltator.activities;

import com.soltator.retrofit.SoltatorGoRestInterface;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.widget.Toast;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import org.json.JSONObject;

import java.util.Arrays;

import analytics.Analytics;

import auth.LoginListener;

/**
 * Base of the activities that host fragments. It runs the Facebook login of the sign-up and
 * sign-in screens: the result reaches handleFacebookResult, which tells a LoginListener screen.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    public Analytics screenTracker;
    public SoltatorGoRestInterface apiService;
    /** The same service, under the name the friends and share screens use. */
    public SoltatorGoRestInterface api;
    /** The same service, under the name the label page uses. */
    public SoltatorGoRestInterface restService;
    /** The background queue, under the name the label page uses. */
    public app.queue.JobQueue jobManager = app.queue.JobQueue.getInstance();
    /** The app's settings (CoreApplication's preferences). */
    public android.content.SharedPreferences settings;
    /** Starts the Facebook login for the screen that asks. */
    public final FacebookLogin facebookLogin = new FacebookLogin();

    public static class FacebookLogin {
        public void login(BaseFragmentActivity activity, boolean signUp, boolean fromRegisterPrompt) {
            activity.startFacebookLogin(signUp, fromRegisterPrompt);
        }
    }
    public EventBus eventBus;

    /** Hook for the Graph answer of a Facebook request this screen made. */
    public void onFacebookDataReceived(JSONObject object, boolean isError) {
    }

    /** Hook for the Facebook user of a login this screen started. */
    public void onFacebookLogin(JSONObject userObject, boolean signin) {
    }

    public CallbackManager callbackManager;

    /**
     * Starts the Facebook login; signUp and fromRegisterPrompt say which screen asked.
     */
    public void startFacebookLogin(boolean signUp, boolean fromRegisterPrompt) {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                handleFacebookResult(new JSONObject(), true);
            }

            @Override
            public void onCancel() {
                handleFacebookResult(null, false);
            }

            @Override
            public void onError(FacebookException error) {
                handleFacebookResult(null, false);
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    public void startLogin(boolean signIn, boolean fromRegisterPrompt) {
        startFacebookLogin(signIn, fromRegisterPrompt);
    }

    /**
     * The Facebook login's answer: the user's details, and whether a user is logged in.
     */
    public void handleFacebookResult(JSONObject details, boolean loggedIn) {
        if (this instanceof LoginListener) {
            ((LoginListener) this).onFacebookLogin(details, loggedIn);
        }
    }

    /** The friends screens' Facebook sign-in. */
    public app.navigation.LoginSession loginSession = new app.navigation.LoginSession();
    /** The friend row last tapped on a friends screen. */
    public com.soltator.databasemanager.vivinomodels.UsersFbFriends selectedFriend;

    /** Hook for a JSON answer of a request this screen made. */
    public void onJsonResult(JSONObject json, boolean success) {
    }

    /** Hook for a Facebook token checked for the permissions this screen asked. */
    public void onTokenValidated(JSONObject response, boolean isValid) {
    }

    /** The signed-in user as a friend row; null when nobody is signed in. */
    public static com.soltator.databasemanager.vivinomodels.UsersFbFriends getCurrentUser() {
        com.soltator.databasemanager.vivinomodels.User user = session.UserSession.getCurrentUser();
        return user == null ? null : common.FriendConverter.toFbFriend(user, user.getId(), null);
    }

    public void requestFacebookLogin(boolean signUp, boolean fromRegisterPrompt) {
        startFacebookLogin(signUp, fromRegisterPrompt);
    }

    /** Offers the app to friends through any app that sends text. */
    public void tellAFriend() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(soltator.web.app.R.string.tell_a_friend_message));
        startActivity(Intent.createChooser(intent, getString(soltator.web.app.R.string.tell_a_friend)));
    }

    public void openInviteDialog() {
        tellAFriend();
    }

    public void showNotice(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Shows the message, if there is one (a successful result may carry none). */
    public void showMessage(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}

package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SocialMediaDialogFragmentCompat;

import java.io.IOException;

import api.ApiClient;
import session.SessionManager;

/**
 * Helpers of the sign-up and sign-in screens: keeping the signed-in user, leaving for the main
 * screen, hiding the keyboard.
 */
public class CommentSaver {
    /**
     * Sign-up is done: the registration step is over and the main screen starts in a new task,
     * with the link that opened sign-up. From the purchase flow, the caller's screen comes back
     * instead.
     */
    public static void finishSignUp(Activity activity, Uri data, boolean fromPurchaseFlow) {
        CoreApplication.instance.getPreferences().edit().remove("registration_step").putBoolean("fresh_intallation", false).apply();
        if (!fromPurchaseFlow) {
            openMainScreen(activity, data);
        }
        activity.finish();
    }

    public static void onSocialLoginSuccess(Activity activity) {
        finishSignUp(activity, activity.getIntent().getData(), false);
    }

    public static void openMainScreen(Activity activity) {
        openMainScreen(activity, null);
    }

    private static void openMainScreen(Activity activity, Uri data) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /** Starts the app again from the splash, in a new task. */
    public static void restart(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Keeps the signed-in user: its id and email in the preferences, and as the session's user.
     */
    public static void saveUser(UserBackend user) {
        CoreApplication.instance.getPreferences().edit()
                .putLong("userId", user.getId())
                .putString("prefs_email", user.email)
                .apply();
        ApiClient.setCurrentUser(user);
    }

    public static void storeUser(UserBackend user) {
        saveUser(user);
    }

    /** Loads the signed-in user again from the server, off the main thread. */
    public static void reloadUserData() {
        new Thread(() -> {
            try {
                new SessionManager().update();
            } catch (IOException ignored) {
                // The stored user stays until the next update.
            }
        }).start();
    }

    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Leaving a form: its keyboard closes with it. */
    public static void goBack(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity, activity.getCurrentFocus());
    }

    /** Only an activity has a window whose keyboard can be hidden; another context does nothing. */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            hideKeyboard((Activity) context);
        }
    }

    /**
     * An account with the social network's email exists already: the dialog says so and offers
     * to sign in with it.
     */
    public static void showSocialMediaDialog(FragmentActivity activity, SocialMediaDialogFragmentCompat.SocialNetwork network, boolean signIn) {
        SocialMediaDialogFragmentCompat.newInstance(network, signIn).show(activity.getSupportFragmentManager(), "socialMediaDialog");
    }

    /** Keeps the comment typed on the wishlist share screen in its "wine_list" preferences. */
    public static void save(Context context, android.widget.EditText commentView) {
        context.getSharedPreferences("wine_list", 0).edit().putString("share_comment", commentView.getText().toString()).apply();
    }

    /** The Facebook read permissions every login asks for. */
    public static final String[] readPermissions = {"public_profile", "email"};

    public static com.soltator.databasemanager.vivinomodels.UsersFbFriends toFbFriend(com.soltator.databasemanager.vivinomodels.User user, Long userId, com.soltator.databasemanager.othermodels.RequestStatusType requestStatus) {
        return common.FriendConverter.toFbFriend(user, userId, requestStatus);
    }

    public static com.soltator.databasemanager.vivinomodels.UsersFbFriends createFriend(com.soltator.databasemanager.vivinomodels.User user, Long userId, com.soltator.databasemanager.othermodels.RequestStatusType requestStatus) {
        return common.FriendConverter.toFbFriend(user, userId, requestStatus);
    }

    public static UserBackend toUserBackend(com.soltator.databasemanager.vivinomodels.UsersFbFriends friend) {
        return common.FriendConverter.toBackend(friend);
    }
}

package app.navigation;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.credentials.SaveCallback;
import app.dispatch2.TaskRunnable;
import app.feed.handlers.TaskCallback;
import app.tasks2.DispatchTask;
import auth.CredentialSaveListener;
import auth.GoogleSignInListener;
import auth.LoginListener;
import auth.TokenUtil;
import callbacks.SubmitCallback;

/**
 * Google sign-in and the saved credentials (Smart Lock). A Google sign-in uses the account signed
 * in before, else opens Google's account picker; the account's OAuth token then logs in
 * (dispatch2 TaskRunnable 4, DispatchTask 8), and a sign-in without a token or account answers as
 * an OptionHolder event with no response. Sign-in details are offered to the credential store.
 */
public class TokenFetcher {
    public static final TokenFetcher INSTANCE = new TokenFetcher();
    public static TokenFetcher instance = INSTANCE;

    /** Request code of Google's account picker. */
    public static final int REQUEST_GOOGLE_SIGN_IN = 9001;

    /** The credential picked from the email hints, if any. */
    public Credential credential;

    /** The main thread, where the answers of a Google sign-in are posted. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static TokenFetcher getInstance() {
        return instance;
    }

    /**
     * Signs in with Google; the answer comes as an OptionHolder event (null: no account).
     */
    public void signInWithGoogle(Activity activity, GoogleSignInListener listener) {
        signInWithGoogle(activity);
    }

    public void signInWithGoogle(Activity activity, LoginListener listener) {
        signInWithGoogle(activity);
    }

    public void signInWithGoogle(Activity activity) {
        GoogleSignInClient client = GoogleSignIn.getClient(activity);
        client.silentSignIn().addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                // The token lookup blocks, so it runs off the main thread.
                new Thread(new TaskRunnable(this, task, GoogleSignIn.getLastSignedInAccount(activity), 4)).start();
            } else {
                activity.startActivityForResult(client.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
            }
        });
    }

    /**
     * Fetches a token for the stored Google account to link it; without one the listener may go on.
     */
    public void fetch(Activity activity, GoogleSignInListener listener) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            listener.enableGoogleButton();
            return;
        }
        new Thread(() -> {
            String found = TokenUtil.getToken(activity, account.P(), "oauth2:profile");
            handler.post(() -> {
                if (TextUtils.isEmpty(found)) {
                    listener.enableGoogleButton();
                } else {
                    listener.linkGoogleAccount(found, account.P().name);
                }
            });
        }).start();
    }

    /** The picker of the device's email addresses, for request code 2. */
    public PendingIntent getHintPickerIntent(Activity activity) {
        return Credentials.getClient(activity).getHintPickerIntent();
    }

    public void saveCredential(Activity activity, String name, String email, String password, Uri picture, CredentialSaveListener listener) {
        save(activity, new Credential.Builder(email).setName(name).setPassword(password).setProfilePictureUri(picture).build(), listener);
    }

    public void saveFacebookCredential(Activity activity, String name, String email, CredentialSaveListener listener) {
        save(activity, new Credential.Builder(email).setName(name).build(), listener);
    }

    /** Saved or not, the screen goes on: a credential not saved finishes the sign-in as it is. */
    public void save(Activity activity, Credential credential, CredentialSaveListener listener) {
        save(activity, credential, new SaveCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure() {
                listener.finishAfterSignIn();
            }
        });
    }

    /**
     * Offers to update the saved credential with a new password; a store that does not take it
     * ends the offer as cancelled.
     */
    public void fetch(Activity activity, String name, String email, String password, Uri picture, SubmitCallback callback) {
        save(activity, new Credential.Builder(email).setName(name).setPassword(password).setProfilePictureUri(picture).build(), new SaveCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure() {
                callback.onCancel();
            }
        });
    }

    /** The credential store's answer goes to TaskCallback (a failure it can resolve opens its screen). */
    public void save(Activity activity, Credential credential, SaveCallback callback) {
        new TaskCallback(callback, activity, 0).onComplete(Credentials.getClient(activity).save(credential));
    }

    /** Results of the screens started here: the account picker's answer is looked up for its token. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            new Thread(new DispatchTask(this, GoogleSignIn.getSignedInAccountFromIntent(data), 8)).start();
        }
    }
}

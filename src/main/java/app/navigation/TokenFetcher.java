package app.navigation;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.credentials.Credential;

import app.events.OptionHolder;
import auth.CredentialSaveListener;
import callbacks.SubmitCallback;
import auth.GoogleSignInListener;
import auth.LoginListener;

/**
 * Google sign-in and the saved credentials (Smart Lock). Play services are not in this build:
 * a Google sign-in ends without an account, there is no email hint to pick, and nothing is
 * saved, so the screens go on as after a cancel.
 */
public class TokenFetcher {
    public static final TokenFetcher INSTANCE = new TokenFetcher();
    public static TokenFetcher instance = INSTANCE;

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
        c00.b_2.b().h(new OptionHolder(null));
    }

    public void signInWithGoogle(Activity activity, LoginListener listener) {
        c00.b_2.b().h(new OptionHolder(null));
    }

    /**
     * Fetches a token for the stored Google account to link it; without one the listener may go on.
     */
    public void fetch(Activity activity, GoogleSignInListener listener) {
        listener.enableGoogleButton();
    }

    /** The picker of the device's email addresses, for request code 2. */
    public PendingIntent getHintPickerIntent(Activity activity) {
        throw new IllegalStateException("No saved credentials service on this device");
    }

    public void saveCredential(Activity activity, String name, String email, String password, Uri picture, CredentialSaveListener listener) {
        listener.finishAfterSignIn();
    }

    public void saveFacebookCredential(Activity activity, String name, String email, CredentialSaveListener listener) {
        listener.finishAfterSignIn();
    }

    /**
     * Offers to update the saved credential with a new password; with no credentials service the
     * offer ends as cancelled.
     */
    public void fetch(Activity activity, String name, String email, String password, Uri picture, SubmitCallback callback) {
        callback.onCancel();
    }

    /** Results of the Google and credential screens; none are started in this build. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

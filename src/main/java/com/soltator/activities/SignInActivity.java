package com.soltator.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.settings.UserRolesSettings;
import com.soltator.workers.DownloadUserWineDataWorker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import api.ApiClient;
import app.events.ItemHolder;
import app.events.OptionalText;
import app.navigation.CommentSaver;
import auth.LoginListener;
import retrofit2.Response;
import session.SessionManager;
import social.ShareHelper;

import soltator.web.app.R;
import app.listeners.DispatchingClickListener;

/**
 * Sign in with an email and password, or with Facebook. The signed-in user's roles are loaded
 * and its wine data downloaded, then the main screen starts.
 */
public class SignInActivity extends BaseFragmentActivity implements LoginListener {
    public TextInputLayout emailLayout;
    public TextInputLayout passwordLayout;
    public View facebookButton;
    public TextView statusText;
    public ProgressBar progressBar;
    public MenuItem menuItem;
    /** The guest's token, while a guest signs in: its wines go into the account afterwards. */
    public String guestToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in);
        emailLayout = findViewById(R.id.til_sign_in_email);
        passwordLayout = findViewById(R.id.til_sign_in_password);
        facebookButton = findViewById(R.id.signinwithfacebook_layout);
        statusText = findViewById(R.id.sign_in_status);
        progressBar = findViewById(R.id.sign_in_progress);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        facebookButton.setOnClickListener(new DispatchingClickListener(this, 8));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sign_in, menu);
        menuItem = menu.findItem(R.id.action_sign_in);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sign_in) {
            signIn();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Signs in with the typed email and password. An empty field does nothing; a bad email or no
     * network is told under the fields.
     */
    public void signIn() {
        String email = emailLayout.getEditText().getText().toString().trim();
        String password = passwordLayout.getEditText().getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showStatus(getString(R.string.please_enter_valid_email_id));
            return;
        }
        if (!y0_2.H()) {
            showOfflineError();
            return;
        }
        setRunning(true);
        guestToken = ApiClient.isAnonymousUser() && SessionManager.oauth != null ? SessionManager.oauth.access_token : null;
        new Thread(() -> {
            boolean signedIn = false;
            try {
                signedIn = logIn(email, password);
            } catch (IOException e) {
                Log.e("SignInActivity", "IOException", e);
            }
            boolean done = signedIn;
            runOnUiThread(() -> {
                if (done) {
                    onSignedIn();
                } else {
                    setRunning(false);
                    showStatus(getString(y0_2.H() ? R.string.sign_in_failed : R.string.try_again_when_you_are_online));
                }
            });
        }).start();
    }

    /**
     * Signs the account of the email and password in on this device, with its roles; false when
     * the server refuses them. Blocks on the network (VerifyAccountActivity signs in this way too).
     */
    public static boolean logIn(String email, String password) throws IOException {
        Response<OAuth> response = ApiClient.login(email, password);
        if (!response.isSuccessful()) {
            return false;
        }
        new SessionManager().startSession();
        CommentSaver.saveUser(SessionManager.currentUser);
        Response roles = ApiClient.getInstance().getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
        // When the roles are not answered, the stored ones are kept.
        if (roles.isSuccessful()) {
            UserRolesSettings.setUserRoles((List) roles.body());
        }
        return true;
    }

    /** The signed-in user's wine data comes down (VerifyAccountActivity's sign-in ends so too). */
    public static void loadUserData(SharedPreferences preferences) {
        preferences.edit().putBoolean("profile_modified", true).putBoolean("fresh_intallation", false).apply();
        DownloadUserWineDataWorker.enqueue();
    }

    /**
     * The user is signed in: its wine data comes down and the main screen starts, or, for a guest,
     * the screen that brings the guest's wines into the account.
     */
    public void onSignedIn() {
        loadUserData(preferences);
        if (guestToken != null) {
            // A guest's wines are merged into the account (users/merge), which restarts the app.
            startActivity(new Intent(this, SignInRecoveryActivity.class).putExtra("access_token", guestToken));
        } else {
            CommentSaver.openMainScreen(this);
        }
        finish();
    }

    public void setRunning(boolean running) {
        progressBar.setVisibility(running ? View.VISIBLE : View.GONE);
        facebookButton.setEnabled(!running);
        if (menuItem != null) {
            menuItem.setEnabled(!running);
        }
    }

    public void showStatus(String message) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(message);
    }

    public void showOfflineError() {
        setRunning(false);
        showStatus(getString(R.string.try_again_when_you_are_online));
    }

    @Override
    public void onFacebookLogin(JSONObject userObject, boolean signin) {
        if (signin && y0_2.H()) {
            progressBar.setVisibility(View.VISIBLE);
            String accessToken = AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null;
            ShareHelper.loginWithFacebook(preferences.getString("facebook_user_id", ""), accessToken);
        } else {
            // A cancelled login leaves the screen as it was.
            setRunning(false);
            showStatus(getString(R.string.no_account_is_connected_to_your_facebook_profile_try_signing_in_with_your_mail));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionalText text) {
        CommentSaver.onSocialLoginSuccess(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemHolder holder) {
        setRunning(false);
        showStatus(getString(R.string.no_account_is_connected_to_your_facebook_profile_try_signing_in_with_your_mail));
    }

    @Override
    public void onGooglePlusLogin(String token, String secret) {
    }

    @Override
    public void onLoginCancelled() {
    }
}

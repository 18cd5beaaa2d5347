/*
 * Runs account sign-up by email and password, or through a Facebook or Google login, and ends by
 * calling completeSignUp or by finishing. Email sign-up is checked in submitEmailSignUp, which
 * stores the input in the pending fields and hands the next step to a single-thread executor.
 * Results come back as EventBus events handled on the main thread. Depending on the event, the
 * screen shows an error state, opens NewProfileActivity, or saves credentials and completes. The
 * event handlers set pendingLoginType, and onResume, onActivityResult and the listener callbacks
 * read it later. A local broadcast with action "Create_New_Account_Activity_FINISH" closes the
 * screen from elsewhere.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import auth.CredentialSaveListener;
import auth.GoogleSignInListener;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.CoreApplication;
import com.soltator.OnSafeClickListener;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.settings.SocialMediaDialogFragmentCompat;
import com.soltator.views.AnimationUtils;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;

import app.navigation.CommentSaver;
import app.navigation.FeatureFlags;
import app.navigation.OverrideKey;
import app.navigation.TokenFetcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

import app.events.ItemHolder;
import app.events.NameHolder;
import app.events.ObjectHolder;
import app.events.OptionHolder;
import app.events.OptionalText;
import app.events.TextWrapper;

import app.common.CommonUtils;
import listeners.EmailTextWatcher;
import listeners.PasswordEditorActionListener;
import listeners.PasswordTextWatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import analytics.Analytics;
import app.listeners2.CreateAccountHelpClickListener;
import session.UserSession;
import social.ShareHelper;
import analytics.Analytics.AnalyticsEvent;

import soltator.web.app.R;

/**
 * Acts as its own click listener (only the "email already registered" text), as the Google sign-in
 * listener and as the credential-save listener passed to TokenFetcher.
 */
public class CreateNewAccountActivity extends BaseFragmentActivity implements View.OnClickListener, GoogleSignInListener, CredentialSaveListener {

    /**
     * Constants.
     */
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Assigned in onCreateOptionsMenu and null until then; the submit and error paths disable it
     * while a request runs and enable it again afterwards.
     */
    public MenuItem nextMenuItem;

    public TextView emailAlreadyRegisteredText;
    public TextInputLayoutWithEditText emailLayout;
    public TextInputLayoutWithEditText passwordLayout;
    public RelativeLayout creatingAccountLayout;
    public View loginLayout;
    public View progressView;
    public View facebookSignupLayout;
    public View googleSignupLayout;
    public View socialMediaView;
    public TextView needMoreHelpText;
    public TextView errorText;

    public final String logTag = "CreateNewAccountActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_account);

        socialMediaView = findViewById(R.id.social_media);

        emailLayout = findViewById(R.id.til_email);
        passwordLayout = findViewById(R.id.til_password);
        loginLayout = findViewById(R.id.rlForLogin);
        creatingAccountLayout = findViewById(R.id.rlForCreatingAccount);
        emailAlreadyRegisteredText = findViewById(R.id.txtEmailAlreadyRegistered);
        needMoreHelpText = findViewById(R.id.txtNeedMoreHelp);
        progressView = findViewById(R.id.signin_progress);
        errorText = findViewById(R.id.tv_error);

        // The "hide_social" extra removes the Facebook and Google buttons; the analytics property
        // below reports the opposite of this flag.
        if (getIntent().getBooleanExtra("hide_social", false)) {
            socialMediaView.setVisibility(View.GONE);
        }

        emailAlreadyRegisteredText.setOnClickListener(this);
        needMoreHelpText.setOnClickListener(new CreateAccountHelpClickListener(this, 1000L));
        emailLayout.getEditText().addTextChangedListener(new EmailTextWatcher(this));
        passwordLayout.getEditText().addTextChangedListener(new PasswordTextWatcher(this));
        passwordLayout.getEditText().setOnEditorActionListener(new PasswordEditorActionListener(this));

        tracker.trackEventWithProperty(AnalyticsEvent.CREATE_ACCOUNT_SCREEN_SHOW, "Social networks",
                getIntent() == null || !getIntent().getBooleanExtra("hide_social", false));

        tracker.trackScreen("Android - Sign up with email");

        // Mark Registration Process as started
        preferences.edit().putInt("registration_step", 1).apply();

        // Paired with the unregister in onDestroy; any local broadcast with this action calls
        // finish() through finishReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("Create_New_Account_Activity_FINISH"));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A screen opened on top of another gets an Up arrow; when it is the task root there
            // is nothing to go up to, so a logo is shown instead.
            if (!isTaskRoot()) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setLogo(R.drawable.actionbar_logo_padded);
            }
            ViewUtils.setActionBarTypeface(this);
        }

        facebookSignupLayout = findViewById(R.id.signupwithfacebook_layout);
        googleSignupLayout = findViewById(R.id.signupwithgoogle_layout);

        facebookSignupLayout.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Clears the "Connected" preference before every Facebook attempt.
                CoreApplication.instance.getPreferences().edit().putBoolean("Connected", false).apply();

                // Login starts only when y0_2.H() returns true; otherwise the offline message from
                // showNetworkError is shown and the button stays enabled.
                if (y0_2.H()) {
                    tracker.trackEvent(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_FB);
                    facebookSignupLayout.setEnabled(false); // Enabled again when the login fails or is cancelled
                    startFacebookLogin(true, false);
                } else {
                    showNetworkError();
                }
            }
        });

        googleSignupLayout.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (y0_2.H()) {
                    tracker.trackEvent(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_GOOGLE);
                    // This activity is passed as both the context and the listener, so its
                    // enableGoogleButton and linkGoogleAccount overrides receive the outcome.
                    TokenFetcher.getInstance().signInWithGoogle(CreateNewAccountActivity.this, CreateNewAccountActivity.this);
                } else {
                    showNetworkError();
                }
            }
        });

        try {
            // Request code 2 marks the hint picker; onActivityResult uses its result to prefill
            // the email field. If it fails to start, the exception is logged and the form works as
            // usual.
            startIntentSenderForResult(TokenFetcher.getInstance().getHintPickerIntent(this).getIntentSender(), 2, null, 0, 0, 0);
        } catch (Exception e) {
            Analytics.getInstance().logException(e);
            Log.e(logTag, "Could not start hint picker Intent", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.create_new_account, menu);
        // Kept so that the submit flow can disable Next during a request.
        nextMenuItem = menu.findItem(R.id.action_next);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up leaves without setting a result, unlike a hardware Back, which sets
            // RESULT_CANCELED in onKeyUp.
            case android.R.id.home:
                tracker.trackEvent(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_BACK);
                finish();
                return true;
            case R.id.action_next: {
                submitEmailSignUp();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A positive user id together with the "profile_modified" preference means sign-up went
        // far enough while this screen was hidden, so returning to it completes with the stored
        // pendingLoginType.
        if(CoreApplication.getUserId() > 0 && CoreApplication.instance.getPreferences().getBoolean("profile_modified", false)) {
            completeSignUp(pendingLoginType);
        }
    }

    /**
     * Code and listeners to handle Facebook Button.
     */

    @Override
    public void handleFacebookResult(JSONObject details, boolean loggedIn) {
        // The state is the second comma-separated part of the location name; for example
        // "Springfield, Illinois" splits into ["Springfield", " Illinois"], and " Illinois",
        // leading space included, is stored as "facebook_state".
        String state = "";
        if (details != null) {
            details.toString();
            JSONObject location = details.optJSONObject("location");
            if (location != null) {
                String locationName = location.optString("name");
                locationName = location.optString("name");
                try {
                    if(!TextUtils.isEmpty(locationName)) {
                        String[] location_complete = locationName.split(",");
                        // verifica se possui pais
                        if (location_complete.length > 0) {
                            // verifica se possui estado
                            if (location_complete[1] != null) {
                                state = location_complete[1];
                                CoreApplication.instance.getPreferences().edit().putString("facebook_state", location_complete[1]).apply();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(logTag, "Exception: ", e);
                }
            }
        }

        // The server login runs only when there is both a stored "facebook_user_id" and a current
        // access token; if either is missing while logged in, nothing further happens here.
        if (loggedIn) {
            final String userId = CoreApplication.instance.getPreferences().getString("facebook_user_id", "");

            String token = null;
            if (AccessToken.getCurrentAccessToken() != null) {
                token = AccessToken.getCurrentAccessToken().getToken();
            }
            if (!TextUtils.isEmpty(userId) && token != null)
                ShareHelper.loginWithFacebook(userId, token);
        } else
            handleFacebookLoginFailed();
    }

    /**
     * Re-enables the Facebook button that the click handler disabled. The offline text appears
     * only when y0_2.H() returns false, while the failure notice is shown in every case.
     */
    public final void handleFacebookLoginFailed() {
        tracker.trackEvent(AnalyticsEvent.CREATE_ACCOUNT_SOCIAL_FAIL);
        facebookSignupLayout.setEnabled(true);
        if (!y0_2.H()) {
            emailAlreadyRegisteredText.setVisibility(View.VISIBLE);
            needMoreHelpText.setVisibility(View.VISIBLE);
            emailAlreadyRegisteredText.setSingleLine(false);
            emailAlreadyRegisteredText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
        }

        // Present a notice stating that the Facebook registration/login has failed.
        showNotice(getResources().getString(R.string.sharetofb_fb_login_failed));
    }

    /**
     * End of Facebook functions.
     */

    /**
     * Validate input and start the registration of the new account.
     */

    // Email and password of the pending registration.
    public String pendingEmail;
    /**
     * Set together with pendingEmail only after validation passes; the TextWrapper handler reads
     * both to save the credential.
     */
    public String pendingPassword;
    public String pendingName;
    /**
     * Read by completeSignUp callers that run later; the TextWrapper handler sets it to 1 and the
     * OptionalText handler sets it to 2.
     */
    public int pendingLoginType;

    /**
     * Validates the form and starts registration. Empty fields do nothing, an invalid email shows
     * a dialog, and a y0_2.H() result of false switches the screen to the offline state.
     */
    public final void submitEmailSignUp() {
        try {
            tracker.trackEvent(AnalyticsEvent.SIGN_UP_WITH_EMAIL_BUTTON_NEXT);
        } catch (Exception e) {
            Log.e(logTag, "Exception : ", e);
        }

        // Hides the keyboard before any dialog or progress view appears.
        CommentSaver.hideKeyboard(this, emailLayout.getEditText());

        if (y0_2.H()) {
            tracker.trackEvent(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_NEXT);
            // Validate entered email adress.
            String trimEmail = emailLayout.getText().trim();
            String password = passwordLayout.getText();

            // IS fields filled
            if (trimEmail.length() > 0 && password.length() > 0) {
                boolean ok = true;

                // Check email.
                if (trimEmail.trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(trimEmail).matches()) {
                    // Removes any earlier "notificationDialog" in the same transaction, so only
                    // one is shown; adding the transaction to the back stack lets Back dismiss it.
                    androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    Fragment prev = getSupportFragmentManager()
                            .findFragmentByTag("notificationDialog");

                    if (prev != null) {
                        ft.remove(prev);
                    }

                    ft.addToBackStack(null);

                    NotificationDialogFragment.newInstance(getString(R.string.app_name),
                            getString(R.string.please_enter_valid_email_id), 0).show(ft, "notificationDialog");

                    tracker.trackEvent(AnalyticsEvent.CREATE_ACCOUNT_ERROR_EMAIL_INVALID);
                    ok = false;
                }

                // Max length allowed is 200
                if(ok && password.length() < 200 && trimEmail.length() < 200)
                {
                    // Disabling Next blocks a second submission until a response handler or the
                    // offline path enables it again.
                    nextMenuItem.setEnabled(false);
                    progressView.setVisibility(View.VISIBLE);
                    pendingEmail = trimEmail;
                    pendingPassword = password;

                    // When the flag equals 1, the e_2 task runs before registration on its own
                    // thread; any other value goes straight to startRegistration. Calling shutdown
                    // after execute still lets the queued task finish.
                    if (FeatureFlags.getInstance().getLong(OverrideKey.third_party_email_validation) == 1) {
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new androidx.core.widget.e_2(this, 6));
                        executor.shutdown();
                    }

                    else {
                        startRegistration();
                    }
                }
            }
        } else {
            // Resets the layout to the login form with Next enabled and the progress view hidden,
            // so the user can retry.
            emailAlreadyRegisteredText.setVisibility(View.VISIBLE);
            emailAlreadyRegisteredText.setText(getString(R.string.unable_to_create_an_account_try_again_when_you_are_online));
            loginLayout.setVisibility(View.VISIBLE);
            creatingAccountLayout.setVisibility(View.GONE);
            nextMenuItem.setEnabled(true);
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the d_2 task on a fresh single-thread executor; shutdown lets that one task complete
     * and then releases the thread.
     */
    public final void startRegistration() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new androidx.core.widget.d_2(this, 2));
        executor.shutdown();
    }

    public void completeSignUp(int pendingLoginType) {
        // RESULT_OK is set before finishSignUp so that the caller receives success; the intent's
        // data Uri is passed on unchanged.
        setResult(Activity.RESULT_OK);
        CommentSaver.finishSignUp(this, getIntent().getData(), false);
    }

    public final void showEmailAlreadyRegistered() {
        // Clearing the text first means the animated change always starts from an empty view.
        emailAlreadyRegisteredText.setText(null); // Clear for effect.
        AnimationUtils.changeText(emailAlreadyRegisteredText, R.string.email_already_registered);
        needMoreHelpText.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.VISIBLE);
        creatingAccountLayout.setVisibility(View.GONE);
        nextMenuItem.setEnabled(true);
        // Both fields turn ruby, which marks the email and password pair as the problem.
        emailLayout.getEditText().setTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
        passwordLayout.getEditText().setTextColor(ContextCompat.getColor(this, R.color.ruby_bold));

        tracker.trackEvent(AnalyticsEvent.CREATE_ACCOUNT_ERROR_EMAIL_EXISTS);
    }

    public final void showEmailError(String errorMessage) {
        if (emailLayout.getEditText() != null) {
            // Puts the cursor at the end of the email text before focusing it, so the user can
            // edit it right away.
            emailLayout.getEditText().setSelection(emailLayout.getEditText().getText().length());
            emailLayout.getEditText().requestFocus();
        }

        emailLayout.setRubyColor();
        errorText.setText(errorMessage);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Request code 1 is handled in onActivityResult, where RESULT_OK from the profile flow
     * finishes this screen with RESULT_OK as well. The purchase-flow flag and the data Uri are
     * forwarded unchanged.
     */
    public final void openNewProfile(String email, String password) {
        nextMenuItem.setEnabled(true);
        progressView.setVisibility(View.GONE);

        Intent intent = new Intent(this, NewProfileActivity.class);
        intent.putExtra("from", "CreateNewAccountActivity");
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        intent.putExtra("ARG_FROM_PURCHASE_FLOW", getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(getIntent().getData());
        startActivityForResult(intent, 1);
    }

    @Override
    public void enableGoogleButton() {
        googleSignupLayout.setEnabled(true);
    }

    @Override
    public void linkGoogleAccount(String token, String account) {
        // Logs in with Google only when a "googleplus_user_id" is stored; otherwise the token is
        // dropped.
        final String userId = CoreApplication.instance.getPreferences().getString("googleplus_user_id", "");

        if (!TextUtils.isEmpty(userId)) {
            ShareHelper.loginWithGoogle(userId, token);
        }
    }

    /**
     * Finish / cleanup functions.
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null means a second onDestroy skips the unregister.
        if (finishReceiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        finishReceiver = null;
    }

    @Override
    public void onBackPressed() {
        tracker.trackEvent(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_BACK);
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjectHolder responseObject) {

        Response apiResponse = responseObject.item;
        // A 403 whose error code is "invalid_credentials" means the email is already registered.
        // Any other 403 opens the profile step with the current field text, not the pending
        // fields. Any other response, including a null one, lands in the error branch.
        if (apiResponse != null && apiResponse.raw().code() == 403) {

            final ErrorResponse errorItem = CommonUtils.parseErrorResponse(apiResponse);
            if (errorItem != null && errorItem.getError() != null && "invalid_credentials".equals(errorItem.getError().getCode())) {
                showEmailAlreadyRegistered();
                progressView.setVisibility(View.GONE);
            } else
                openNewProfile(emailLayout.getText().trim(), passwordLayout.getText());
        } else {
            progressView.setVisibility(View.GONE);
            emailAlreadyRegisteredText.setVisibility(View.VISIBLE);
            needMoreHelpText.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            creatingAccountLayout.setVisibility(View.GONE);
            nextMenuItem.setEnabled(true);
            // The error text depends on y0_2.H(): networkconnectivity_title when it returns true,
            // try_again_when_you_are_online otherwise.
            if (y0_2.H()) {
                emailAlreadyRegisteredText.setText(getString(R.string.networkconnectivity_title));
            } else {
                emailAlreadyRegisteredText.setText(getString(R.string.try_again_when_you_are_online));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextWrapper emailValidation) {

        progressView.setVisibility(View.GONE);
        // Marks an email sign-up so that later completeSignUp calls made from callbacks use type
        // 1.
        pendingLoginType = 1;
        User loggedUser = UserSession.getCurrentUser();
        // Add credentials to google smart lock

        if (pendingEmail != null && !pendingEmail.isEmpty() && pendingPassword != null && !pendingPassword.isEmpty() && loggedUser != null) {
            Uri profileImage = null;
            if (loggedUser.getWineImage() != null && loggedUser.getWineImage().getVariation_small_square() != null) {
                profileImage = Uri.parse(loggedUser.getWineImage().getVariation_small_square());
            }
            TokenFetcher.getInstance().saveCredential(CreateNewAccountActivity.this, loggedUser.getAlias(), pendingEmail, pendingPassword, profileImage, CreateNewAccountActivity.this);
        }
        // Completion does not wait for the credential save above.
        completeSignUp(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionHolder optionHolder) {
        Response apiResponse = optionHolder.item;
        // For Google, a 403 opens the social media dialog and any other result counts as a failed
        // login; both branches re-enable the Google button.
        if (apiResponse != null && apiResponse.raw().code() == 403) {
            CommentSaver.showSocialMediaDialog(this, SocialMediaDialogFragmentCompat.SocialNetwork.GOOGLE, false);
            googleSignupLayout.setEnabled(true);
        } else {
            tracker.trackEvent(AnalyticsEvent.CREATE_ACCOUNT_SOCIAL_FAIL);
            googleSignupLayout.setEnabled(true);
            if (!y0_2.H() && emailAlreadyRegisteredText != null) {
                emailAlreadyRegisteredText.setVisibility(View.VISIBLE);
                needMoreHelpText.setVisibility(View.VISIBLE);
                emailAlreadyRegisteredText.setSingleLine(false);
                emailAlreadyRegisteredText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
            }

            // Present a notice stating that the Google registration/login has failed.
            showNotice(getResources().getString(R.string.google_plus_login_failed));

            googleSignupLayout.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NameHolder nameHolder){
        // Completes with type 3 without changing pendingLoginType.
        completeSignUp(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemHolder itemHolder){
        Response apiResponse = itemHolder.item;
        // A 403 opens the Facebook social media dialog; any other result goes through
        // handleFacebookLoginFailed.
        if(apiResponse != null && apiResponse.raw().code() == 403){
            CommentSaver.showSocialMediaDialog(this, SocialMediaDialogFragmentCompat.SocialNetwork.FB, false);
        } else {
            handleFacebookLoginFailed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionalText optionalText){
        pendingLoginType = 2;

        // add To Smart Lock
        User loggedUser2 = UserSession.getCurrentUser();
        String facebookEmail = CoreApplication.instance.getPreferences().getString("facebook_email", "");
        // When there is no stored Facebook email, no current user or an empty alias, sign-up
        // completes at once. Otherwise the Facebook credential is saved, and completion is left to
        // onSuccess or finishAfterSignIn, which use pendingLoginType 2.
        if (facebookEmail.isEmpty() || loggedUser2 == null || loggedUser2.getAlias().isEmpty()) {
            completeSignUp(pendingLoginType);
        } else {
            TokenFetcher.getInstance().saveFacebookCredential(CreateNewAccountActivity.this, loggedUser2.getAlias(), facebookEmail, CreateNewAccountActivity.this);
        }
    }

    @Override
    public void finishAfterSignIn() {
        completeSignUp(pendingLoginType);
    }

    @Override
    public void onSuccess() {
        completeSignUp(pendingLoginType);
    }

    @Override
    public void onClick(View view) {
        // Only the "email already registered" text uses this listener; it opens password reset
        // with the trimmed email prefilled.
        if(view.getId() == R.id.txtEmailAlreadyRegistered){
            tracker.trackEvent(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_FORGOT_PWD);
            Intent intent = new Intent(this, NewPasswordActivity.class);
            intent.putExtra("email", emailLayout.getText().trim());
            startActivity(intent);
        }
    }

    public void showNetworkError() {
        // The null check covers calls that come before onCreate has found the views.
        if (emailAlreadyRegisteredText != null) {
            emailAlreadyRegisteredText.setVisibility(View.VISIBLE);
            needMoreHelpText.setVisibility(View.VISIBLE);
            emailAlreadyRegisteredText.setSingleLine(false);
            emailAlreadyRegisteredText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to TokenFetcher first, whatever its request code.
        TokenFetcher.getInstance().onActivityResult(requestCode, resultCode, intent);

        // A cancel under any request code re-enables both social buttons, undoing the disable made
        // when the login started.
        if (resultCode == Activity.RESULT_CANCELED) {
            facebookSignupLayout.setEnabled(true);
            googleSignupLayout.setEnabled(true);
        }

        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // Obtain the e-mail hint from the result
                Parcelable parcelable = intent.getParcelableExtra("com.google.android.gms.credentials.Credential");
                // Stores the picked credential on TokenFetcher and copies its credential.a value
                // into the email field; when the parcel holds no credential, the field is set to
                // null.
                TokenFetcher.getInstance().credential = (Credential) parcelable;
                Credential credential = TokenFetcher.getInstance().credential;
                emailLayout.setText(credential != null ? credential.a : null);
            } else {
                Log.e(logTag, "Hint Read: NOT OK");
            }
        }

        /**
         * Something on the flow into the user profile activity finished, finish this as well.
         */
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        // The account verified with its email and password is signed in.
        if (resultCode == Activity.RESULT_OK && requestCode == VerifyAccountActivity.REQUEST_CODE) {
            completeSignUp(pendingLoginType);
        }

        // Request code 3 completes sign-up whatever the result code.
        if (requestCode == 3) {
            completeSignUp(pendingLoginType);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent ev) {
        // Consumes Back on key down so that the default back handling never starts; the exit
        // happens on release in onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, ev);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent ev) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                tracker.trackEvent(AnalyticsEvent.SIGN_UP_WITH_EMAIL_BUTTON_BACK);
            } catch (Exception e) {
                Log.e(logTag, "Exception : ", e);
            }
            // Leaves with RESULT_CANCELED, and plays the reverse slide only when the
            // "with_animation" extra was set.
            setResult(Activity.RESULT_CANCELED);
            finish();
            if (getIntent().getBooleanExtra("with_animation", false)) {
                overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
            }
            return true;
        }

        return super.onKeyUp(keyCode, ev);
    }

    /**
     * Finishes the screen on any broadcast it receives; it is registered only for the finish
     * action in onCreate.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}

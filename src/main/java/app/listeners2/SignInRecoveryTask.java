/*
 * Sends the mergeUser request with the given access token and, on success, restarts into
 * SplashActivity. The request and the sleep run synchronously, so the task blocks whatever thread
 * runs it. UI changes on failure are posted with runOnUiThread. Success tracks analytics, updates
 * the session, waits a flag-set number of seconds and clears the start_main_activity preference
 * before relaunching. Every failure path tracks a failure event, hides the progress view and shows
 * a toast.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.SignInRecoveryActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.jsonModels.ErrorResponse;

import java.util.concurrent.TimeUnit;

import analytics.Analytics;
import app.common.CommonUtils;
import app.logging.LogHelper;
import app.navigation.FeatureFlags;
import app.navigation.OverrideKey;
import api.ApiClient;
import session.SessionManager;

import soltator.web.app.R;

public class SignInRecoveryTask implements Runnable {
    public final String accessToken;
    public final SignInRecoveryActivity activity;

    public SignInRecoveryTask(SignInRecoveryActivity signInRecoveryActivity, String accessToken) {
        this.activity = signInRecoveryActivity;
        this.accessToken = accessToken;
    }

    @Override
    public void run() {
        Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.APP_LOGIN_FIX;
        try {
            // execute() blocks until the response arrives and throws on network errors, which
            // lands in the catch below.
            retrofit2.Response response = ApiClient.getInstance().getService().mergeUser(this.accessToken, 0).execute();
            if (response.isSuccessful()) {
                this.activity.analytics.track(analyticsEvent, "Flow", "Registered", "result", "Success");
                new SessionManager().update();
                // The flag holds seconds, so a value of 3 becomes a 3000 ms sleep and 0 skips the
                // wait.
                long delayMillis = TimeUnit.SECONDS.toMillis(FeatureFlags.getInstance().getLong(OverrideKey.oauth_fix_first_update_delay));
                Thread.sleep(delayMillis);
                // The preference is removed before the splash starts, so the relaunched flow finds
                // it absent.
                CoreApplication.instance.getPreferences().edit().remove("start_main_activity").apply();
                Intent intent = new Intent(this.activity, SplashActivity.class);
                // SplashActivity gets SPLASH_UPGRADING set to true, and finish() then closes this
                // screen.
                intent.putExtra("SPLASH_UPGRADING", true);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            }
            this.activity.analytics.track(analyticsEvent, "Flow", "Registered", "result", "Failure");
            // When response.errorBody() is present, the server's error message is toasted. Otherwise
            // execution falls through to the generic error toast below.
            if (response.errorBody() != null) {
                ErrorResponse parseErrorResponse = CommonUtils.parseErrorResponse(response);
                // The error is parsed on the current thread and captured. The UI runnable falls
                // back to oops_error when no error message is present.
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SignInRecoveryActivity signInRecoveryActivity = SignInRecoveryTask.this.activity;
                        ErrorResponse errorResponse = parseErrorResponse;
                        String message = (errorResponse == null || errorResponse.getError() == null) ? SignInRecoveryTask.this.activity.getString(R.string.oops_error) : parseErrorResponse.getError().getMessage();
                        signInRecoveryActivity.progressView.setVisibility(View.GONE);
                        CoreApplication.showToast(message);
                    }
                });
                return;
            }
        } catch (Exception e) {
            // Any exception ends here and tracks Failure, including an interrupted sleep after
            // Success was already tracked.
            LogHelper.logError("IOException: ", e, "SignInRecoveryActivity");
            this.activity.analytics.track(analyticsEvent, "Flow", "Registered", "result", "Failure");
        }
        // Reached after exceptions and after failures without response.errorBody(). It hides progress as
        // GONE (8) and toasts the generic error text.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SignInRecoveryActivity signInRecoveryActivity = SignInRecoveryTask.this.activity;
                String string = signInRecoveryActivity.getString(R.string.error);
                signInRecoveryActivity.progressView.setVisibility(View.GONE);
                CoreApplication.showToast(string);
            }
        });
    }
}

/*
 * Lets the user submit a referral code. The typed code goes to the server's createReferral on a
 * background thread, and the outcome comes back on the UI thread. On success, the returned
 * referral and the current user's email go to a ReferralCallback through ActionTask case 3. On any
 * failure, a message shows in the status line. refreshViews and showStatus both hide the progress
 * bar and turn submitting back on, ending the busy state that submitCode starts.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.Referral;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.IOException;

import api.ApiClient;
import app.checkout.ActionTask;
import app.common.CommonUtils;
import retrofit2.Response;
import session.SessionManager;
import app.listeners.DispatchingClickListener;

/**
 * Refer a friend: the user submits a code of their own and gets the claim link to share; the
 * coupon for each friend who claims it goes to the user's email.
 */
public class ReferralCodeActivity extends BaseActivity {
    public Referral referral;
    public TextView bannerText;
    public TextInputLayout codeInput;
    public Button submitButton;
    public TextInputLayout claimLinkInput;
    public TextView statusText;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referral_code);
        bannerText = findViewById(R.id.referral_banner_text);
        codeInput = findViewById(R.id.referral_code_input);
        submitButton = findViewById(R.id.referral_submit);
        claimLinkInput = findViewById(R.id.referral_claim_link);
        statusText = findViewById(R.id.referral_status);
        progressBar = findViewById(R.id.referral_progress);
        submitButton.setOnClickListener(new DispatchingClickListener(this, 27));
        refreshViews();
    }

    /** Sends the typed code; an empty one does nothing. */
    public void submitCode() {
        // The code is trimmed, so a code of only spaces counts as empty and is not sent.
        String code = codeInput.getEditText().getText().toString().trim();
        if (code.isEmpty()) {
            return;
        }
        // When y0_2.H() is false, no request is made and the try-again-online message shows
        // instead.
        if (!y0_2.H()) {
            showStatus(getString(R.string.try_again_when_you_are_online));
            return;
        }
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Disabling the button during the request keeps a second tap from sending the code twice;
        // on failure, showStatus turns it back on.
        submitButton.setEnabled(false);
        ReferralCallback callback = new ReferralCallback(this);
        // execute() blocks until the response arrives, so the call runs on its own thread and
        // every view change goes back through runOnUiThread.
        new Thread(() -> {
            String message;
            try {
                Response<Referral> response = ApiClient.getInstance().getRestInterface().createReferral(code).execute();
                if (response.isSuccessful()) {
                    UserBackend user = SessionManager.currentUser;
                    // With no signed-in user, the email passed on is null.
                    runOnUiThread(new ActionTask(callback, response.body(), user == null ? null : user.email, 3));
                    return;
                }
                ErrorResponse error = CommonUtils.parseErrorResponse(response);
                // Falls back to the generic error text when the error body cannot be parsed or
                // carries no error.
                message = error == null || error.getError() == null ? getString(R.string.oops_error) : error.getError().getMessage();
            } catch (IOException e) {
                // Network failures show the same generic error text.
                message = getString(R.string.oops_error);
            }
            // message is assigned on several paths, so the lambda needs this single-assignment
            // copy.
            String shown = message;
            runOnUiThread(() -> showStatus(shown));
        }).start();
    }

    /** With a referral, its claim link shows in place of the code field. */
    public void refreshViews() {
        boolean hasReferral = referral != null;
        progressBar.setVisibility(View.GONE);
        submitButton.setEnabled(true);
        codeInput.setVisibility(hasReferral ? View.GONE : View.VISIBLE);
        submitButton.setVisibility(hasReferral ? View.GONE : View.VISIBLE);
        claimLinkInput.setVisibility(hasReferral ? View.VISIBLE : View.GONE);
    }

    public void showStatus(String message) {
        progressBar.setVisibility(View.GONE);
        submitButton.setEnabled(true);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(message);
    }

    /** Told the referral the server made, and the email its coupons go to. */
    public static class ReferralCallback {
        public final ReferralCodeActivity this$0;

        public ReferralCallback(ReferralCodeActivity activity) {
            this.this$0 = activity;
        }
    }
}

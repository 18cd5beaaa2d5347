/*
 * Collects an email for a password reset and sends the request off the UI thread. The email field
 * gets a text watcher and an editor listener from outside. Submit disables the button, shows
 * progress and calls the server synchronously on a new thread. It then returns to the UI thread to
 * either close with a notice or re-enable submit with an error.
 */
package com.soltator.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.io.IOException;

import api.ApiClient;
import app.listeners2.NewPasswordEditorListener;
import app.listeners2.NewPasswordTextWatcher;

import soltator.web.app.R;

/**
 * Forgot password: the server sends a link to set a new password to the email given (extra
 * "email" fills it in). Submit works only for a valid email.
 */
public class NewPasswordActivity extends BaseFragmentActivity {
    public EditText emailInput;
    public Button submitButton;
    public View clearButton;
    public ProgressBar progressBar;

    public static boolean isValidEmail(Context context, String email) {
        // Null gives false rather than reaching the matcher; anything else must fully match the
        // platform's email pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_password);
        emailInput = findViewById(R.id.new_password_email);
        submitButton = findViewById(R.id.new_password_submit);
        clearButton = findViewById(R.id.new_password_clear);
        progressBar = findViewById(R.id.new_password_progress);
        emailInput.addTextChangedListener(new NewPasswordTextWatcher(this));
        emailInput.setOnEditorActionListener(new NewPasswordEditorListener(this));
        clearButton.setOnClickListener(v -> emailInput.setText(""));
        submitButton.setOnClickListener(v -> submit());
        String email = getIntent().getStringExtra("email");
        // A missing extra starts the field empty instead of passing null.
        emailInput.setText(email == null ? "" : email);
    }

    /**
     * Asks the server for the reset link; the answer is told on this screen, which closes once the
     * link is sent.
     */
    public void submit() {
        String email = emailInput.getText().toString().trim();
        // Stays disabled until the request ends, so repeated taps cannot send several resets.
        submitButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            boolean sent;
            try {
                // execute() blocks until the server answers, which is why this runs on its own
                // thread; a non-2xx reply counts as not sent.
                sent = ApiClient.getInstance().getRestInterface().requestPasswordReset(email).execute().isSuccessful();
            } catch (IOException e) {
                sent = false;
            }
            // Copied into a final local because the lambda below cannot capture sent, which is
            // assigned in two places.
            boolean done = sent;
            runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
                if (done) {
                    showNotice(getString(R.string.new_password_sent, email));
                    finish();
                } else {
                    submitButton.setEnabled(true);
                    showError(getString(R.string.new_password_failed));
                }
            });
        }).start();
    }
}

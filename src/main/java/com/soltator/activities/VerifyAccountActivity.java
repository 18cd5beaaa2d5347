/*
 * Signs an account in from an email and a password typed on this screen. onCreate wires text
 * watchers to both fields and an editor action to the password field, and onCreateOptionsMenu adds
 * the submit item disabled. verify runs the sign-in on a new thread. Back on the UI thread it
 * either loads the user data and finishes with RESULT_OK, or shows a failure dialog and leaves the
 * screen open.
 */
package com.soltator.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

import app.listeners2.VerifyAccountDismissListener;
import app.listeners2.VerifyAccountEditorListener;
import app.listeners2.VerifyAccountFieldWatcher;
import app.listeners2.VerifyAccountFieldWatcherAlt;

import soltator.web.app.R;

/**
 * Verify account: the email (first field) and password (second field) of an account sign it in
 * on this device as SignInActivity does (roles, wine data); the screen closes with RESULT_OK.
 * Submit works once both fields hold text.
 */
public class VerifyAccountActivity extends BaseFragmentActivity {
    public static final int REQUEST_CODE = 5;

    public EditText firstField;
    public EditText secondField;
    public View firstFieldIndicator;
    public View secondFieldIndicator;
    /**
     * Set in onCreateOptionsMenu, so it is null until the menu exists.
     */
    public MenuItem submitMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_account);
        firstField = findViewById(R.id.verify_email);
        secondField = findViewById(R.id.verify_password);
        firstFieldIndicator = findViewById(R.id.verify_email_indicator);
        secondFieldIndicator = findViewById(R.id.verify_password_indicator);
        firstField.addTextChangedListener(new VerifyAccountFieldWatcherAlt(this));
        secondField.addTextChangedListener(new VerifyAccountFieldWatcher(this));
        secondField.setOnEditorActionListener(new VerifyAccountEditorListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.verify_account, menu);
        submitMenuItem = menu.findItem(R.id.action_verify);
        submitMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_verify) {
            verify();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void verify() {
        // The email is trimmed but the password is sent exactly as typed. A password of only
        // spaces still counts as empty, and then nothing happens.
        String email = firstField.getText().toString().trim();
        String password = secondField.getText().toString();
        if (email.isEmpty() || password.trim().isEmpty()) {
            return;
        }
        // logIn can throw IOException, so it may block on I/O; it runs on its own thread to keep
        // the UI thread free.
        new Thread(() -> {
            boolean verified = false;
            try {
                verified = SignInActivity.logIn(email, password);
            } catch (IOException ignored) {
                // Told as not verified.
            }
            // The lambda below can only capture effectively final locals, and verified is assigned
            // twice, so its value is copied here.
            boolean done = verified;
            // Loading data, setting the result, finishing and showing a dialog all touch the UI,
            // so they wait for the UI thread.
            runOnUiThread(() -> {
                if (done) {
                    // The signed-in user's data is loaded before the result is set, so the caller
                    // sees it once RESULT_OK arrives.
                    SignInActivity.loadUserData(preferences);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(R.string.verify_account_failed);
                    builder.setPositiveButton(getString(R.string.dialog_ok), new VerifyAccountDismissListener(this));
                    builder.create().show();
                }
            });
        }).start();
    }
}

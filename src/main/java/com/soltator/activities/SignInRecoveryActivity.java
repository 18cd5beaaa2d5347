package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

import app.listeners2.SignInRecoveryTask;

import soltator.web.app.R;

/**
 * Sign-in recovery: the account of an older session (extra "access_token") is merged into the
 * signed-in one, then the app starts again at the splash screen.
 */
public class SignInRecoveryActivity extends BaseFragmentActivity {
    public View progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_recovery);
        progressView = findViewById(R.id.recovery_progress);
        findViewById(R.id.recovery_button).setOnClickListener(v -> recover());
    }

    public void recover() {
        progressView.setVisibility(View.VISIBLE);
        // The task waits for the session update, so it runs off the main thread.
        new Thread(new SignInRecoveryTask(this, getIntent().getStringExtra("access_token"))).start();
    }
}

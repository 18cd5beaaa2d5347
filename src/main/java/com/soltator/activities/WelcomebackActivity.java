package com.soltator.activities;

import android.os.Bundle;
import android.widget.ScrollView;

import app.tasks.BackgroundTaskRunner;

import soltator.web.app.R;

/**
 * Greets a user coming back to the app; Continue closes it.
 */
public class WelcomebackActivity extends BaseActivity {
    public ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcomeback);
        scrollView = findViewById(R.id.scroll_view);
        findViewById(R.id.continue_button).setOnClickListener(v -> finish());
        // Continue, at the bottom, comes into view.
        scrollView.post(new BackgroundTaskRunner(this, 10));
    }
}

/*
 * Edits review text on a full screen. Each edit posts a TextSpanRunnable with the mentions
 * TextHighlighter finds and a timestamp, and back returns the current text as the result.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.listeners2.TextSpanRunnable;
import app.navigation.TextHighlighter;
import soltator.web.app.R;

/**
 * A review text on a whole screen (extra "text"), with its @mentions highlighted as it is written.
 * Going back hands the text back as the result's "text".
 */
public class ReviewTextActivity extends BaseActivity {
    public EditText textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_text);
        textView = findViewById(R.id.review_text);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posting defers the span work until after this callback returns, rather than
                // changing spans while the edit is still being delivered.
                textView.post(new TextSpanRunnable(ReviewTextActivity.this, s, TextHighlighter.find(s), new long[] {System.currentTimeMillis()}, 0));
            }
        });
        // Set after the watcher is attached so the starting text is handled like typed text.
        textView.setText(getIntent().getStringExtra("text"));
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super, which finishes the activity.
        setResult(RESULT_OK, new Intent().putExtra("text", textView.getText().toString()));
        super.onBackPressed();
    }
}

package com.soltator.activities;

import android.os.Bundle;
import android.widget.EditText;

import soltator.web.app.R;

/**
 * Writes a story; extras "story_id" and "story_text" open an existing one for editing. Sending
 * stories is not part of this app yet.
 */
public class PostUserStoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_user_story);
        EditText text = findViewById(R.id.story_text);
        text.setText(getIntent().getStringExtra("story_text"));
    }
}

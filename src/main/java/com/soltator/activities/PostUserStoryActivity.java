package com.soltator.activities;

import android.os.Bundle;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dispatch3.TaskRunnable;
import soltator.web.app.R;

/**
 * Writes a story; extras "story_id" and "story_text" open an existing one for editing. Sending
 * stories is not part of this app yet.
 */
public class PostUserStoryActivity extends BaseActivity {
    private final Binding binding = new Binding();

    /** The screen's views. */
    public static class Binding {
        public EditText bodyText;
    }

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_user_story);
        EditText text = findViewById(R.id.story_text);
        text.setText(getIntent().getStringExtra("story_text"));
        binding.bodyText = text;
        // Once laid out, a body of more than two lines opens the sheet.
        text.post(new TaskRunnable(this, BottomSheetBehavior.from(findViewById(R.id.story_sheet)), 2));
    }
}

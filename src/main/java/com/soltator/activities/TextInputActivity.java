package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.tasks.BackgroundTaskRunner;

import soltator.web.app.R;

/**
 * A screen to type one text (extra "text" for what is already there); Done hands it back as the
 * result's "text".
 */
public class TextInputActivity extends BaseActivity {
    public EditText inputField;

    /** Shows the keyboard for the input field once it is on screen. */
    public static class ShowKeyboardTask {
        public final TextInputActivity outer;

        public ShowKeyboardTask(TextInputActivity outer) {
            this.outer = outer;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_input);
        inputField = findViewById(R.id.input_field);
        String text = getIntent().getStringExtra("text");
        if (text != null) {
            inputField.setText(text);
        }
        inputField.post(new BackgroundTaskRunner(new ShowKeyboardTask(this), 8));
        findViewById(R.id.done_button).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("text", inputField.getText().toString()));
            finish();
        });
    }
}

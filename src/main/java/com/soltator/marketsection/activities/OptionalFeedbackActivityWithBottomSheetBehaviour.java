/*
 * Shows a bottom-sheet screen for entering optional feedback. Hiding the sheet closes the screen.
 * The Done button puts the typed text into the activity result and then closes through the back
 * path.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;

import app.compat.ContextHelper;

public class OptionalFeedbackActivityWithBottomSheetBehaviour extends BaseActivity {

    public static final int NONE = 0;
    public EditText feedbackInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optional_feedback_with_bottom_sheet_behaviour);
        // Makes the status bar transparent so the area behind the sheet shows through at the top.
        getWindow().setStatusBarColor(ContextHelper.Colors.getColor(getBaseContext(), android.R.color.transparent));
        // BottomSheetBehavior.from throws IllegalArgumentException unless the container's layout
        // params carry a BottomSheetBehavior, so the layout must keep that setup.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById(R.id.container));
        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View v, int newState) {
                // Only a fully hidden sheet ends the screen. Dragging or collapsing the sheet
                // leaves the activity open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    supportFinishAfterTransition();
            }

            @Override
            public void onSlide(@NonNull View v, float slideOffset) {
            }
        };
        behavior.addBottomSheetCallback(bottomSheetCallback);
        feedbackInput = findViewById(R.id.feedback);
        // Focuses the input at start so the user can type at once.
        feedbackInput.requestFocus();
        // Done hands the text back (request 9008) and closes the screen the way the back button does.
        findViewById(R.id.done).setOnClickListener(v -> {
            // getText().toString() yields an empty string when nothing was typed, so callers
            // always get a non-null extra.
            setResult(RESULT_OK, new Intent().putExtra("OPTIONAL_FEEDBACK_TEXT", feedbackInput.getText().toString()));
            onBackPressed();
        });
    }
}

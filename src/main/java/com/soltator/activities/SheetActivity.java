package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import soltator.web.app.R;
import app.listeners.DispatchingClickListener;

/**
 * A screen whose content lies in a bottom sheet; the sheet's header takes it back to the top,
 * half open, then collapsed.
 */
public class SheetActivity extends AppCompatActivity {
    public NestedScrollView scrollView;
    public SheetBehavior sheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet);
        scrollView = findViewById(R.id.bottom_sheet);
        sheetBehavior = new SheetBehavior(BottomSheetBehavior.from(scrollView));
        findViewById(R.id.sheet_header).setOnClickListener(new DispatchingClickListener(this, 6));
    }

    /** The sheet's behavior, moved to a state by its number. */
    public static class SheetBehavior {
        public final BottomSheetBehavior<View> behavior;

        public SheetBehavior(BottomSheetBehavior<View> behavior) {
            this.behavior = behavior;
        }

        public void changeState(int state) {
            behavior.setState(state);
        }
    }
}

/*
 * Shows a fixed thank-you layout after a content report, and its done view closes the screen.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;

/**
 * Thanks the user for a content report; done closes it.
 */
public class ReportSubmittedActivityWithBottomSheetBehaviour extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_submitted);
        // supportFinishAfterTransition plays any shared-element return transition before
        // finishing, and otherwise simply finishes.
        findViewById(R.id.done).setOnClickListener(v -> supportFinishAfterTransition());
    }
}

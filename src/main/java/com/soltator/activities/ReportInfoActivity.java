package com.soltator.activities;

import android.os.Bundle;

import soltator.web.app.R;

/**
 * Tells how to correct a wine's details when it cannot be edited here (no connection, or not one
 * of the user's wines; extras VINTAGE_ID, LOCAL_USER_VINTAGE_ID). Done closes it.
 */
public class ReportInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_info);
        findViewById(R.id.done).setOnClickListener(v -> supportFinishAfterTransition());
    }
}

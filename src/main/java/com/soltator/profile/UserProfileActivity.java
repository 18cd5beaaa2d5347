/*
 * Puts a ProfileScreenFragment built from the launching intent's extras into profile_container. It
 * also adds a report menu item that opens UGCReportTypeWithBottomSheetBehaviour for the shown
 * user. The report action reads the user id back from that fragment, so it depends on onCreate
 * having added the fragment first.
 */
package com.soltator.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;

import app.fragments.ProfileScreenFragment;
import soltator.web.app.R;

/**
 * Another user's profile (extras "arg_user_id" or "arg_user_seo", "ARG_USER_PRIVATE", "blocked").
 */
public class UserProfileActivity extends BaseActivity {
    public ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        actionBar = getSupportActionBar();
        // Only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment, and replacing it would throw away that fragment's state.
        if (savedInstanceState == null) {
            // commitNow runs the transaction at once, so the fragment is in place before the menu
            // can be used. Missing extras fall back to id 0, a null seo and false for both flags.
            getSupportFragmentManager().beginTransaction().replace(R.id.profile_container,
                    ProfileScreenFragment.newInstance(
                            getIntent().getLongExtra("arg_user_id", 0L),
                            getIntent().getStringExtra("arg_user_seo"),
                            getIntent().getBooleanExtra("ARG_USER_PRIVATE", false),
                            getIntent().getBooleanExtra("blocked", false))).commitNow();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report, menu);
        // Returning true lets the inflated report menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than report is left to the base class.
        if (item.getItemId() != R.id.action_report) {
            return super.onOptionsItemSelected(item);
        }
        // The cast assumes profile_container holds a ProfileScreenFragment; its userId goes out as
        // reported_id, with USER as the entity.
        startActivity(new Intent(this, UGCReportTypeWithBottomSheetBehaviour.class)
                .putExtra("report_entity", UGCReportTypeWithBottomSheetBehaviour.ReportEntity.USER)
                .putExtra("reported_id", ((ProfileScreenFragment) getSupportFragmentManager().findFragmentById(R.id.profile_container)).userId));
        return true;
    }
}

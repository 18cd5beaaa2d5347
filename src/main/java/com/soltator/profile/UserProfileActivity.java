package com.soltator.profile;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.soltator.activities.BaseActivity;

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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.profile_container,
                    ProfileScreenFragment.newInstance(
                            getIntent().getLongExtra("arg_user_id", 0L),
                            getIntent().getStringExtra("arg_user_seo"),
                            getIntent().getBooleanExtra("ARG_USER_PRIVATE", false),
                            getIntent().getBooleanExtra("blocked", false))).commitNow();
        }
    }
}

package com.soltator.activities;

import android.os.Bundle;

import com.soltator.fragments.TopListsFragment;

import soltator.web.app.R;

/** The top lists overview, opened from the market's top lists band. */
public class TopListsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.top_lists);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new TopListsFragment()).commitNow();
        }
    }
}

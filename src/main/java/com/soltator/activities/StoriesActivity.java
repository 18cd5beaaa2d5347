/*
 * Hosts the story list fragment in the layout's container.
 */
package com.soltator.activities;

import android.os.Bundle;

import stories.StoryListFragment;

import soltator.web.app.R;

/** The user's stories. */
public class StoriesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        // The fragment is added only on first creation, because after a recreation the fragment
        // manager restores it itself; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.stories_container, new StoryListFragment()).commitNow();
        }
    }
}

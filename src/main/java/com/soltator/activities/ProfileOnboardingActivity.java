/*
 * Pages through the onboarding steps of one section and reports each page that becomes visible.
 * Reports run as ProfileOnboardingTask jobs on a single-thread executor, so they execute one at a
 * time in the order the pages were shown. The executor is shut down with the screen.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.adapters.OnboardingPagerAdapter;
import app.listeners2.ProfileOnboardingTask;
import app.navigation.OnboardingFlags;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import soltator.web.app.R;

/**
 * The onboarding checklist's steps as pages (extra "onboarding type"), opened at the page of extra
 * "position"; each page shown is reported with whether its step is done.
 */
public class ProfileOnboardingActivity extends BaseActivity {
    public final OnboardingFlags.Checklist onboardingManager = new OnboardingFlags.Checklist();
    public OnboardingFlags.OnboardingType expandedSection;
    public ViewPager viewPager;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_onboarding);
        expandedSection = (OnboardingFlags.OnboardingType) getIntent().getSerializableExtra("onboarding type");
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager(), expandedSection));
        // The page is set before the change listener is added, so this first page raises no
        // onPageSelected and is reported by hand below.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        // An empty pager has no current page to report.
        if (viewPager.getAdapter().getCount() > 0) {
            executor.execute(new ProfileOnboardingTask(this, viewPager.getCurrentItem(), 0));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                executor.execute(new ProfileOnboardingTask(ProfileOnboardingActivity.this, position, 0));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops new reports from being accepted but still lets queued ones run to the
        // end.
        executor.shutdown();
    }
}

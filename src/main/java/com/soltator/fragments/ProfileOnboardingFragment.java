/*
 * Shows the profile onboarding screen for an OnboardingType read from the arguments. It contains a
 * list from OnboardingAdapter plus, for BASIC, a circular progress indicator in BASIC's colours;
 * other types get level titles and a level-up image in place of the indicator. Each onResume hands
 * this fragment to a d_2 task on a new single-thread executor.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.d_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OnboardingAdapter;

import com.soltator.views.CircularProgressIndicator;

import app.navigation.OnboardingFlags;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import soltator.web.app.R;

public class ProfileOnboardingFragment extends Fragment {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public OnboardingAdapter adapter;
    public OnboardingFlags.OnboardingType onboardingType;
    public CircularProgressIndicator progressIndicator;
    public ViewGroup confettiContainer;
    public TextView titleView;

    public ProfileOnboardingFragment() {
        super(R.layout.fragment_profile_onboarding);
    }

    @Override public void onResume() {
        super.onResume();

        // A new executor is made per resume. Calling shutdown right after execute lets the queued
        // task finish and then lets the thread end, so no thread outlives its task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new d_2(this, 11));
        executor.shutdown();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null) {
            // Without arguments no field below is set, so adapter, progressIndicator and titleView
            // stay null.
            return;
        }

        onboardingType = (OnboardingFlags.OnboardingType) getArguments().getSerializable("onboarding type");
        confettiContainer = view.findViewById(R.id.confetti_container);
        progressIndicator = view.findViewById(R.id.circular_progress_indicator);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new OnboardingAdapter(getActivity(), onboardingType);
        recyclerView.setAdapter(adapter);
        titleView = view.findViewById(com.facebook.R.id.title);
        TextView subtitleView = view.findViewById(R.id.subtitle);
        ImageView levelUpView = view.findViewById(R.id.level_up);

        // Calling equals on the constant is null-safe, so a missing type takes the else branch.
        if (OnboardingFlags.OnboardingType.BASIC.equals(onboardingType)) {
            progressIndicator.setAdventureColors(new int[]{ContextCompat.getColor(getActivity(), R.color.cash),
                    ContextCompat.getColor(getActivity(), R.color.cash_bold)});
            progressIndicator.setNumberColor(ContextCompat.getColor(getActivity(), R.color.cash_bold),
                    ContextCompat.getColor(getActivity(), R.color.smoke_bright));
        } else {
            titleView.setText(R.string.profile_onboarding_level_title);
            subtitleView.setText(R.string.profile_onboarding_level_subtitle);
            progressIndicator.setVisibility(View.GONE);
            levelUpView.setVisibility(View.VISIBLE);
        }
    }
}

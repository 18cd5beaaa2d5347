/*
 * One onboarding step page, built through newInstance, which packs the step type and five resource
 * ids into the arguments. onViewCreated then applies those ids to the image, the texts, the button
 * and the background curve, and gives the button an ActionClickListener for the step type.
 * startCameraScan opens wine details for a resource when camera permission is held; otherwise it
 * asks for the permission and, once granted, launches without the resource. An l_2 task runs on a
 * one-off single-thread executor both after the view is set up and on each resume.
 */
package com.soltator.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.emoji2.text.l_2;
import androidx.fragment.app.Fragment;

import camera.Resource;

import app.navigation.OnboardingFlags;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import launchers.WineDetailsLauncher;

import listeners.ActionClickListener;

import soltator.web.app.R;

public class ProfileOnboardingPagerFragment extends Fragment {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public TextView completeView;
    public OnboardingFlags.StepType actionType;
    public Button actionButton;

    public ProfileOnboardingPagerFragment() {
        super(R.layout.fragment_profile_onboarding_pager);
    }

    /**
     * Every id must be a valid resource, because onViewCreated passes them straight to
     * setImageResource and setText.
     */
    public static ProfileOnboardingPagerFragment newInstance(OnboardingFlags.StepType actionType,
            int imageResId,
            int title,
            int subtitle,
            int buttonText,
            int backgroundResId) {
        ProfileOnboardingPagerFragment fragment = new ProfileOnboardingPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable("action type", actionType);
        args.putInt("image drawable", imageResId);
        args.putInt("title text", title);
        args.putInt("subtitle text", subtitle);
        args.putInt("button text", buttonText);
        args.putInt("curve drawable", backgroundResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onResume() {
        super.onResume();

        // Runs again on each resume. Since onViewCreated precedes onResume, on first show the task
        // runs twice: once from onViewCreated and once here.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new l_2(this, 20));
        executor.shutdown();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, the views keep their layout defaults and actionButton gets no
        // listener.
        if (getArguments() == null) {
            return;
        }

        ImageView actionImageView = view.findViewById(R.id.action_image_view);
        TextView titleView = view.findViewById(com.facebook.R.id.title);
        TextView subtitleView = view.findViewById(R.id.subtitle);
        actionButton = view.findViewById(com.facebook.R.id.button);
        completeView = view.findViewById(R.id.action_complete);
        ImageView curveImageView = view.findViewById(R.id.curve_image_view);

        actionImageView.setImageResource(getArguments().getInt("image drawable"));
        titleView.setText(getArguments().getInt("title text"));
        subtitleView.setText(getArguments().getInt("subtitle text"));
        actionButton.setText(getArguments().getInt("button text"));
        curveImageView.setImageResource(getArguments().getInt("curve drawable"));
        actionType = (OnboardingFlags.StepType) getArguments().getSerializable("action type");
        actionButton.setOnClickListener(new ActionClickListener(this, actionType, 10));
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new l_2(this, 20));
        executor.shutdown();
    }

    public final void startCameraScan(Resource resource) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            WineDetailsLauncher.launch(getActivity(), resource);
        } else {
            // Request code 1 ties the answer to onRequestPermissionsResult below. The resource is
            // not kept, so the launch there happens without it.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults means the request was cancelled. The permission is checked again
        // before launching.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            WineDetailsLauncher.launch(getActivity());
        }
    }
}

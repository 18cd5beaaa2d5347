/*
 * Shows a label-scanning guide over the camera and keeps the parent fragment's scanning in step
 * with it. The parent fragment must implement CameraFragmentCallback. The ViewAnimator's children
 * act as states: 0 is the guide, 1 is hidden and 2 is a get-started panel. The preference flags
 * show_start_direct_guide and label_guide_dismissed choose the starting child in onCreateView.
 * Each time the fragment becomes visible, the dismissed flag decides whether scanning pauses or
 * resumes.
 */
package com.soltator.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.core.widget.f_2;
import androidx.fragment.app.Fragment;

import analytics.Analytics;

import camera.CameraFragmentCallback;

import com.soltator.CoreApplication;
import com.soltator.android.camera.R;

import interfaces.GuideHost;

public final class LableFragment extends Fragment implements GuideHost {

    public CameraFragmentCallback callback;

    public LableFragment() {
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A null parent fragment casts to null without throwing, which leaves callback null.
            callback = (CameraFragmentCallback) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement CameraFragmentCallback");
        }
    }

    public ViewAnimator guideAnimator;
    public View okButton;
    public View gotoSettingsButton;
    public View readyToScanButton;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.lable_title_fragment_layout, container, false);

        guideAnimator = (ViewAnimator) view.findViewById(R.id.guide_container);
        okButton = view.findViewById(R.id.ok);

        gotoSettingsButton = view.findViewById(R.id.goto_settings);
        readyToScanButton = view.findViewById(R.id.ready_to_scan_ok);

        gotoSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                // The settings screen is started by class name within this package, and the
                // current activity is closed behind it.
                intent.setClassName(getActivity().getPackageName(), "com.soltator.settings.SettingsActivity");
                startActivity(intent);
                getActivity().finish();
            }
        });

        readyToScanButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Picks the next child from label_guide_dismissed: child 0 (the guide) if it was
                // not yet dismissed, otherwise child 1, with the parent told that the guide is
                // gone.
                boolean dismissed = CoreApplication.instance.getPreferences().getBoolean("label_guide_dismissed", false);
                if (!dismissed) {
                    guideAnimator.setDisplayedChild(0);
                } else {
                    guideAnimator.setDisplayedChild(1);
                    callback.onGuideDismissed();
                }

                f_2.d(CoreApplication.instance, "show_start_direct_guide", false);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Hides the guide (child 1), notifies the parent through onGuideDismissed, and
                // passes label_guide_dismissed with true to f_2.d.
                guideAnimator.setDisplayedChild(1);
                callback.onGuideDismissed();
                f_2.d(CoreApplication.instance, "label_guide_dismissed", true);
            }
        });

        // The get-started dialog takes precedence and pauses scanning. Otherwise an
        // already-dismissed guide starts hidden while scanning resumes, and an undismissed one keeps
        // the layout's default child and pauses scanning.
        boolean showGetStarted = CoreApplication.instance.getPreferences().getBoolean("show_start_direct_guide", false);

        if (showGetStarted) {
            callback.onGuideShown();
            callback.pauseScanning();

            // Show get started dialog.
            guideAnimator.setDisplayedChild(2);
        } else {
            boolean dismissed = CoreApplication.instance.getPreferences().getBoolean("label_guide_dismissed", false);
            if (dismissed) {
                guideAnimator.setDisplayedChild(1);
                callback.resumeScanning();
            } else {
                callback.onGuideShown();
                callback.pauseScanning();
            }
        }

        return view;
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onAttach, while callback is still null; nothing is done then,
        // and onCreateView sets the state later.
        if (isVisibleToUser) {
            // If we have a callback (already attached)
            if (callback != null) {
                // Unlike onCreateView, this ignores show_start_direct_guide, so only the dismissed
                // flag decides between pausing and resuming.
                boolean dismissed = CoreApplication.instance.getPreferences().getBoolean("label_guide_dismissed", false);
                if (!dismissed) {
                    callback.onGuideShown();
                    callback.pauseScanning();
                } else {
                    callback.resumeScanning();
                }
            }
        }
    }

    @Override public void showHelp() {
        if (guideAnimator != null) {
            guideAnimator.setDisplayedChild(0);
            Analytics.getInstance()
                    .track(Analytics.AnalyticsEvent.CAMERA_FLOW__BUTTON_HELP);
        }
    }

    @Override public boolean isGuideHidden() {
        // Before the view exists, the guide counts as hidden. Afterwards only child 1 counts, so
        // both the guide (0) and the get-started panel (2) are shown states.
        return guideAnimator == null || guideAnimator.getDisplayedChild() == 1;
    }
}

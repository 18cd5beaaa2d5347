package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.soltator.CoreApplication;
import com.soltator.models.CensusSegmentConfig;

import app.checkout.OrderClickListener;
import soltator.web.app.R;
import tracking.AnalyticsTracker;

/**
 * Asks the user to answer a census survey; userGroup is the segment the user fell in.
 */
public class CensusDialogFragment extends DialogFragment {
    public String userGroup;
    /** The survey of the user's segment and country. */
    public CensusSegmentConfig config;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_census, container, false);
        view.findViewById(R.id.census_open).setOnClickListener(new OrderClickListener(this, requireActivity(), config, 1));
        return view;
    }

    /** The census is not offered again for the given number of days. */
    public void snooze(int days) {
        CoreApplication.instance.getPreferences().edit().putLong("census_snoozed_until", System.currentTimeMillis() + days * 24L * 60 * 60 * 1000).apply();
    }

    public void logAction(String action) {
        AnalyticsTracker.track("Census dialog", "Action", action, "User group", userGroup);
    }
}

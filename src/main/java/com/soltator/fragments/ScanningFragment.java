package com.soltator.fragments;

import android.content.SharedPreferences;

import analytics.Analytics;
import app.fragments.ScanningFragmentBase;

/**
 * The scanning screen of a label scan, injected through its Hilt-style base.
 */
public class ScanningFragment extends ScanningFragmentBase {
    public Analytics analytics;
    public SharedPreferences preferences;
}

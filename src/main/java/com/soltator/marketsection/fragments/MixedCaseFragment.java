package com.soltator.marketsection.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import analytics.Analytics;
import app.navigation.ScanScreenBuilder;

/**
 * One page of a wine club's mixed case (MixedCasePagerAdapter). The wine club screens fill it in;
 * the review screen's shared runnable only needs its type.
 */
public class MixedCaseFragment extends Fragment {
    /** How the case's dates read, as the server sends them. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** The case's wines; a wine's reviewer opens their profile. */
    public static class CaseAdapter {
        public final MixedCaseFragment outer;

        public CaseAdapter(MixedCaseFragment outer) {
            this.outer = outer;
        }
    }

    /**
     * Opens the page of one wine of the case, its price highlighted when the case names one, and
     * tracks the tap with the case's tracking arguments.
     */
    public void showMixedCase(VintageBackend vintage, Long priceId, MixedCase mixedCase, View sharedView, String source, Analytics.AnalyticsEvent event, ArrayList<?> trackingArgs) {
        if (getActivity() == null) {
            return;
        }
        if (event != null) {
            Analytics.getInstance().track(event, trackingArgs != null ? trackingArgs.toArray() : new Object[0]);
        }
        ScanScreenBuilder builder = new ScanScreenBuilder(getActivity());
        builder.setVintageId(vintage.getId());
        builder.highlightPrice = priceId != null;
        builder.sharedView = sharedView;
        builder.origin = source;
        builder.open();
    }
}

/*
 * Adds nothing to VintageBandAdapter; its two constructors pass their arguments straight through,
 * one with and one without a FragmentManager.
 */
package app.adapters;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import analytics.Analytics;
import app.bands.BandType;
import app.navigation.MarketSection;

/**
 * The vintage list of a market band, as the bands name it.
 */
public class MarketBand extends VintageBandAdapter {

    public MarketBand(FragmentActivity activity, Analytics.AnalyticsEvent analyticsEvent, MarketSection section,
                      boolean fromProfile, BandType bandType) {
        super(activity, analyticsEvent, section, fromProfile, bandType);
    }

    /**
     * Same as the first constructor, but also hands the superclass a FragmentManager.
     */
    public MarketBand(FragmentActivity activity, Analytics.AnalyticsEvent analyticsEvent, MarketSection section,
                      boolean fromProfile, FragmentManager fragmentManager, BandType bandType) {
        super(activity, analyticsEvent, section, fromProfile, fragmentManager, bandType);
    }
}

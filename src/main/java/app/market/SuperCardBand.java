package app.market;

import androidx.fragment.app.FragmentActivity;

import app.navigation.Feature;
import host.BandHost;

/**
 * A super card whose wording depends on a market feature's flag.
 */
public abstract class SuperCardBand extends MarketBand {

    public SuperCardBand(BandHost host, FragmentActivity activity) {
        super(host, activity);
    }

    public boolean isFeatureEnabled(Feature feature) {
        return hasOverride(feature.key());
    }
}

/*
 * Super card band for wines worth tasting again. It adds only a fixed title and a subtitle chosen
 * by a feature flag to what SuperCardBand provides.
 */
package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;

import app.navigation.Feature;
import app.bands.BandType;
import host.BandHost;

/**
 * Worth tasting again band.
 */
public class WorthTastingAgainBand extends SuperCardBand {

    public WorthTastingAgainBand(BandHost host, FragmentActivity context) {
        super(host, context);
    }

    @Override
    public BandType getBandType() {
        return BandType.SUPER_CARD_WORTH_TASTING_AGAIN;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.supercard_title_worth_tasting_again);
    }

    @Override
    public String getSubtitle() {
        // With the worth_tasting_again feature on, the subtitle is fixed English text over two
        // lines rather than the localized headline string.
        if (isFeatureEnabled(Feature.worth_tasting_again)) {
            return "Your highest-rated wines\nReady to buy again";
        } else {
            return activity.getString(R.string.supercard_headline_worth_tasting_again);
        }
    }
}

package app.market;

import androidx.fragment.app.FragmentActivity;

import app.bands.BandType;
import host.BandHost;

/**
 * The featured super card at the top of the market; it shows a card handed to it.
 */
public class FeaturedSuperCard extends MarketBand {

    public FeaturedSuperCard(BandHost host, FragmentActivity activity) {
        super(host, activity);
    }

    @Override
    public BandType getBandType() {
        return BandType.TOP_BAND;
    }
}

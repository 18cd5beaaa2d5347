/*
 * Market super card that only supplies its band type and a title and subtitle read from string
 * resources, leaving layout and behaviour to MarketBand.
 */
package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;

import app.bands.BandType;
import host.BandHost;

public class BestSoltatorDealBand extends MarketBand {
    public BestSoltatorDealBand(BandHost host, FragmentActivity activity) {
        super(host, activity);
    }

    @Override
    public BandType getBandType() {
        return BandType.SUPER_CARD_BEST_SOLTATOR_DEAL;
    }

    @Override
    public String getSubtitle() {
        return activity.getString(R.string.supercard_headline_best_soltator_deal);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.supercard_title_best_soltator_deal);
    }
}

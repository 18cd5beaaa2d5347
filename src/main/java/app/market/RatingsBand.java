package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;

import app.bands.BandType;
import host.BandHost;

/**
 * Top lists computed from the community's ratings.
 */
public class RatingsBand extends TopListsBand {

    public RatingsBand(BandHost host, FragmentActivity activity) {
        super(host, activity, "computational");
    }

    @Override
    public BandType getBandType() {
        return BandType.COMPUTATIONAL_TOP_LISTS;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.market_top_lists_title);
    }
}

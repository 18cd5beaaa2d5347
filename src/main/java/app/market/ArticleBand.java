/*
 * Top-lists band fixed to the editorial source: the key passed to the superclass selects which
 * lists load, and the band reports the editorial band type and its localized title.
 */
package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;

import app.bands.BandType;
import host.BandHost;

/**
 * Top lists written by the editors.
 */
public class ArticleBand extends TopListsBand {

    public ArticleBand(BandHost host, FragmentActivity activity) {
        super(host, activity, "editorial");
    }

    @Override
    public BandType getBandType() {
        return BandType.EDITORIAL_TOP_LISTS;
    }

    @Override
    public String getTitle() {
        // The title is read from the activity's resources on each call, so it follows the current
        // locale.
        return activity.getString(R.string.market_editorial_lists_title);
    }
}

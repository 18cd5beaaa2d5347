/*
 * Market super card for the best offer from the user's wish list, supplying only the band type,
 * title and subtitle on top of MarketBand.
 */
package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;

import app.navigation.OverrideKey;
import app.bands.BandType;
import host.BandHost;

public class BestFromWishListBand extends MarketBand {
    /** Whether the card was set up; a market refresh clears it. */
    public boolean initialized;

    public BestFromWishListBand(BandHost host, FragmentActivity activity) {
        super(host, activity);
    }

    @Override
    public BandType getBandType() {
        return BandType.SUPER_CARD_BEST_FROM_YOUR_WISH_LIST;
    }

    @Override
    public String getSubtitle() {
        // With the best_from_your_wish_list override active the subtitle is a fixed two-line
        // English text; otherwise the localized headline resource is used.
        return hasOverride(OverrideKey.best_from_your_wish_list)
                ? "From your wishlist\nBuy now while it's in stock"
                : activity.getString(R.string.supercard_headline_best_from_your_wish_list);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.supercard_title_best_from_your_wish_list);
    }
}

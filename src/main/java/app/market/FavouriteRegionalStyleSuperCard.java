/*
 * Builds the text for a super card about the user's favourite regional wine style, taking the
 * style name from the first item's metadata.
 */
package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.Card;
import com.soltator.marketsection.R;

import app.navigation.OverrideKey;
import host.BandHost;
import app.bands.BandType;

public class FavouriteRegionalStyleSuperCard extends MarketBand {
    public FavouriteRegionalStyleSuperCard(BandHost source, FragmentActivity activity) {
        super(source, activity);
    }

    @Override public BandType getBandType() {
        return BandType.SUPER_CARD_FAVORITE_REGIONAL_STYLE;
    }

    @Override public String getSubtitle() {
        // Assumes the band holds at least one item; the subtitle depends only on that first item.
        BandItem firstItem = (BandItem) this.getItem(0);
        Card.Metadata metadata = firstItem.metadata;

        if (metadata != null && metadata.wine_style != null) {
            // With this override set, a fixed English two-line text replaces the localized
            // resource string.
            if(hasOverride(OverrideKey.favorite_regional_style)) {
                return String.format("More of what you like\nTop rated %s", firstItem.metadata.wine_style.getName());
            }
            return activity.getString(R.string.supercard_headline_favourite_regional_style, firstItem.metadata.wine_style.getName());
        }
        // Missing metadata or a missing style gives an empty subtitle.
        return "";
    }

    @Override public String getTitle() {
        return activity.getString(R.string.supercard_title_favourite_regional_style);
    }
}

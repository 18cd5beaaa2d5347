/*
 * Turns each campaign's configured location into one integer key, a base of 10000, 20000, 30000 or
 * 40000 chosen by section plus the location's index, and shares a single stateless INSTANCE for
 * use wherever campaigns are sorted.
 */
package app.merchandising;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.function.ToIntFunction;

/**
 * Orders campaigns by section, then by their index within the section.
 */
public final class CampaignSortKey implements ToIntFunction {

    /**
     * Holds no state, so this one instance can be reused by every sort.
     */
    public static final CampaignSortKey INSTANCE = new CampaignSortKey();

    @Override
    public final int applyAsInt(Object obj) {
        // Raw ToIntFunction, so the argument is cast here; anything other than a
        // MerchandizingCampaign throws ClassCastException.
        MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) obj;
        // A missing or unmatched section keeps 0 and so sorts ahead of every matched section.
        int sortKey = 0;
        MerchandizingConfig.Location location = merchandizingCampaign.config.location;
        if (MerchandizingConfig.Section.TOP.equals(location.getSection())) {
            // Example: a TOP campaign with index 7 gets 10007, which sorts before any
            // ABOVE_SUPERCARDS key of 20000 or more, as long as indexes stay between 0 and 9999.
            sortKey = 10000 + location.index;
        } else if (MerchandizingConfig.Section.ABOVE_SUPERCARDS.equals(location.getSection())) {
            sortKey = 20000 + location.index;
        } else if (MerchandizingConfig.Section.IN_SUPERCARDS.equals(location.getSection())) {
            sortKey = 30000 + location.index;
        } else if (MerchandizingConfig.Section.BELOW_SUPERCARDS.equals(location.getSection())) {
            sortKey = location.index + 40000;
        }
        return sortKey;
    }
}

package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Region;

import database.DaoProvider;
import host.BandHost;

/**
 * Taste preference band for one of the user's preferred regions.
 */
public class RegionBand extends TastePreferenceBand {

    public RegionBand(BandHost host, FragmentActivity activity) {
        super(host, activity, TastePreferenceBand.PreferenceKind.REGION);
    }

    @Override
    public String getPreferenceName() {
        // Empty when the region is not stored locally.
        Region region = DaoProvider.getRegionDao().load(objectId);
        return region != null ? region.getName() : "";
    }
}

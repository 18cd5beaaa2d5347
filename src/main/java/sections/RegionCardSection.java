package sections;

import android.app.Activity;

import com.soltator.databasemanager.vivinomodels.Region;

/** A card showing one region; a tap opens the region's page. */
public class RegionCardSection {
    public final Activity activity;
    public final Region region;

    public RegionCardSection(Activity activity, Region region) {
        this.activity = activity;
        this.region = region;
    }
}

/*
 * Click handler for a region row of GrapeListAdapter that opens that region in the owning
 * GrapeBrowserActivity, using the row and id captured at construction; owner.listener must be that
 * activity or the cast fails.
 */
package app.merchandising;

import android.view.View;

import app.adapters.GrapeListAdapter;

import com.soltator.OnSafeClickListener;
import com.soltator.marketsection.activities.GrapeBrowserActivity;
import rows.RegionRow;

public class GrapeClickListener extends OnSafeClickListener {

    public final RegionRow region;
    public final long regionId;
    public final GrapeListAdapter owner;

    public GrapeClickListener(GrapeListAdapter owner, RegionRow region, long regionId) {
        this.owner = owner;
        this.region = region;
        this.regionId = regionId;
    }

    @Override
    public void onSafeClick(View v) {
        ((GrapeBrowserActivity) owner.listener).showRegion(region, regionId);
    }
}

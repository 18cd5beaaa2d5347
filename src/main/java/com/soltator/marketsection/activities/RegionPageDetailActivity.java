package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import android.os.Bundle;

import regions.RegionPresenter;
import regions.RegionStatsView;
import soltator.web.app.R;

/**
 * The page of one wine region.
 */
public class RegionPageDetailActivity extends PageDetailBaseActivity {

    /** Takes the region the server returned (SwitchRunnable case 5, then TaskRunnable case 8 on the UI thread). */
    public static class RegionCallback {
        public final RegionPageDetailActivity this$0;
        public final RegionPageDetailActivity outer;

        public RegionCallback(RegionPageDetailActivity outer) {
            this.this$0 = outer;
            this.outer = outer;
        }
    }

    public RegionPresenter regionPresenter;
    public RegionStatsView statsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        regionPresenter = new RegionPresenter(findViewById(R.id.related_regions));
        statsView = findViewById(R.id.region_stats);
    }

    @Override
    public ObjectTypeId getObjectType() {
        return ObjectTypeId.REGION;
    }
}

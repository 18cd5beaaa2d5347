/*
 * Shows one region's page. After the shared page setup, it builds the related-regions presenter
 * and the stats view, then requests the region by objectId. A successful response with a body goes
 * to SwitchRunnable case 5 on a single-use background executor. Failures and empty responses leave
 * the page unchanged.
 */
package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import android.os.Bundle;

import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch2.SwitchRunnable;

import regions.RegionPresenter;
import regions.RegionStatsView;
import soltator.web.app.R;

/**
 * The page of one wine region.
 */
public class RegionPageDetailActivity extends PageDetailBaseActivity {

    /** Takes the region the server returned (SwitchRunnable case 5, then TaskRunnable case 8 on the UI thread). */
    public static class RegionCallback implements retrofit2.Callback<RegionBackend> {
        public final RegionPageDetailActivity this$0;
        public final RegionPageDetailActivity outer;

        public RegionCallback(RegionPageDetailActivity outer) {
            this.this$0 = outer;
            this.outer = outer;
        }

        @Override
        public void onResponse(retrofit2.Call<RegionBackend> call, retrofit2.Response<RegionBackend> response) {
            if (response.isSuccessful() && response.body() != null) {
                // A fresh executor is made for each response; shutdown still runs the task already
                // submitted and then lets its thread end.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new SwitchRunnable(this, response, 5));
                executor.shutdown();
            }
        }

        @Override
        public void onFailure(retrofit2.Call<RegionBackend> call, Throwable t) {
        }
    }

    public RegionPresenter regionPresenter;
    public RegionStatsView statsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate can finish the activity, and returning then skips the view lookups and
        // the region request.
        if (isFinishing()) {
            return;
        }
        regionPresenter = new RegionPresenter(findViewById(R.id.related_regions));
        statsView = findViewById(R.id.region_stats);
        restInterface.getRegion(objectId).enqueue(new RegionCallback(this));
    }

    @Override
    public ObjectTypeId getObjectType() {
        return ObjectTypeId.REGION;
    }
}

/*
 * Shows a wine style's page and fills it with bands built from the style's top lists. onCreate
 * lets the base class set up first, then requests the lists for the current user and objectId.
 * BandsCallback turns each list into a MarketBand off the main thread and hands the non-empty
 * bands to the UI thread through DispatchRunnable case 17.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.adapters.MarketBand;
import app.dispatch.DispatchRunnable;
import app.navigation.VintageMapper;

/**
 * The page of one wine style, with a band for each of the style's top lists.
 */
public class StylePageDetailActivity extends PageDetailBaseActivity {

    /** Takes the style's top lists: each becomes a band of its wines, shown by DispatchRunnable case 17 on the UI thread. */
    public static class BandsCallback implements retrofit2.Callback<List<TopListBackend>> {
        public final PageDetailBaseActivity activity;

        public BandsCallback(PageDetailBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(retrofit2.Call<List<TopListBackend>> call, retrofit2.Response<List<TopListBackend>> response) {
            // A failed response, or a null or empty body, ends here, so no band work or UI update
            // happens.
            List<TopListBackend> topLists = response.isSuccessful() ? response.body() : null;
            if (topLists == null || topLists.isEmpty()) {
                return;
            }
            // A fresh single-thread executor per response keeps vintage saving off the main
            // thread. Calling shutdown right after execute lets the queued task finish and then
            // frees the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                List<MarketBand> combinedList = new ArrayList<>();
                for (TopListBackend topList : topLists) {
                    MarketBand band = new MarketBand(activity, null, null, false, activity.getSupportFragmentManager(), null);
                    for (TopListItem item : topList.items) {
                        // Items without a vintage are skipped. A list whose items all lack one
                        // yields an empty band, which is then dropped rather than shown.
                        if (item.vintage != null) {
                            band.items.add(VintageMapper.saveVintage(item.vintage, false));
                        }
                    }
                    if (!band.items.isEmpty()) {
                        combinedList.add(band);
                    }
                }
                activity.runOnUiThread(new DispatchRunnable(this, combinedList, 17));
            });
            executor.shutdown();
        }

        @Override
        public void onFailure(retrofit2.Call<List<TopListBackend>> call, Throwable t) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        restInterface.getTopListForWineStyle(CoreApplication.getUserId(), objectId, true).enqueue(new BandsCallback(this));
    }

    @Override
    public ObjectTypeId getObjectType() {
        return ObjectTypeId.STYLE;
    }
}

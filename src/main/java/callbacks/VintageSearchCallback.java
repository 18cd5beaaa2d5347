/*
 * Handles the search response for the change-wine screen. It hides the progress bar, rebuilds the
 * activity's wineGroups from the returned vintages, and installs a new SearchListAdapter over
 * them. Vintages are grouped first by wine type and then by wine id. Both levels use
 * LinkedHashMaps, so groups and wines keep the order in which they first appear in the response. A
 * failed call shows the offline screen instead.
 */
package callbacks;

import android.view.View;

import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.restmanager.jsonModels.SearchWines;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapters.SearchListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows what a search found on the change-wine screen: one row per wine, grouped by wine type.
 */
public class VintageSearchCallback implements Callback<SearchWines> {
    public final WineListForChangeWine activity;

    public VintageSearchCallback(WineListForChangeWine activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SearchWines> call, Response<SearchWines> response) {
        activity.progressBar.setVisibility(View.GONE);
        // The groups are cleared even when the response is unsuccessful, so in that case the
        // screen ends up showing the no-match text.
        activity.wineGroups.clear();
        if (response.isSuccessful() && response.body() != null && response.body().vintages != null) {
            Map<WineType, Map<Long, SearchWines>> byType = new LinkedHashMap<>();
            for (VintageBackend vintage : response.body().vintages) {
                WineType type = wineType(vintage);
                Map<Long, SearchWines> wines = byType.get(type);
                if (wines == null) {
                    wines = new LinkedHashMap<>();
                    byType.put(type, wines);
                }
                // Example: vintages A (wine 5, red), B (wine 5, red) and C (wine 9, white) give a
                // red group with one SearchWines holding A and B, followed by a white group
                // holding C.
                SearchWines wine = wines.get(vintage.getWine_id());
                if (wine == null) {
                    wine = new SearchWines();
                    wine.vintages = new ArrayList<>();
                    wines.put(vintage.getWine_id(), wine);
                }
                wine.vintages.add(vintage);
            }
            for (Map.Entry<WineType, Map<Long, SearchWines>> group : byType.entrySet()) {
                // Each group becomes its type paired with a list of its wines, in the order they
                // were first seen.
                activity.wineGroups.add(new java.util.AbstractMap.SimpleEntry<WineType, List<SearchWines>>(
                        group.getKey(), new ArrayList<>(group.getValue().values())));
            }
        }
        activity.listAdapter = new SearchListAdapter(activity, activity.wineGroups);
        activity.wineListView.setAdapter(activity.listAdapter);
        activity.noWineMatchText.setVisibility(activity.wineGroups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The wine's type from its type id (1 red, 2 white, ...); red when unknown. */
    static WineType wineType(VintageBackend vintage) {
        Integer typeId = vintage.wine != null ? vintage.wine.getType_id() : null;
        // Type ids start at one, so id n maps to values()[n - 1]. A missing wine, a null id, or an
        // id such as 0 or values().length + 1 falls outside the range.
        if (typeId == null || typeId < 1 || typeId > WineType.values().length) {
            return WineType.Red;
        }
        return WineType.values()[typeId - 1];
    }

    @Override
    public void onFailure(Call<SearchWines> call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        // Unlike onResponse, this leaves the list and its adapter as they were.
        activity.offlineScreen.setVisibility(View.VISIBLE);
    }
}

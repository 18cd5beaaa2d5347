package app.corrections;

import android.view.View;

import com.soltator.restmanager.jsonModels.SearchWines;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.usercorrections.fragments.SearchVintageResultsFragment;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

/**
 * Runs a vintage search for the results screen and hands it what the server found.
 */
public class VintageSearchController {
    public final SearchVintageResultsFragment fragment;
    public final String query;

    public VintageSearchController(SearchVintageResultsFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    /** Searches again; showLoading shows the loading view until the answer comes. */
    public void reload(boolean showLoading) {
        if (showLoading) {
            fragment.loadingView.setVisibility(View.VISIBLE);
        }
        ApiClient.getInstance().getRestInterface().findVintages(query).P(new k10.d_2<SearchWines>() {
            @Override
            public void h(k10.b_2<SearchWines> call, k10.x_2<SearchWines> response) {
                fragment.loadingView.setVisibility(View.GONE);
                SearchWines found = response.a() ? response.b : null;
                fragment.showResults(found != null && found.vintages != null ? found.vintages : new ArrayList<>());
            }

            @Override
            public void c(k10.b_2<SearchWines> call, Throwable t) {
                fragment.loadingView.setVisibility(View.GONE);
                fragment.showResults(new ArrayList<VintageBackend>());
            }
        });
    }
}

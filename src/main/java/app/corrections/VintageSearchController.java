/*
 * Holds one fixed query and the results fragment it feeds, and reload sends the search through
 * Retrofit's enqueue. Both the response callback and the failure callback hide the loading view
 * before calling showResults, so the fragment leaves its loading state either way.
 */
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
        // When false, the loading view keeps whatever visibility it already has.
        if (showLoading) {
            fragment.loadingView.setVisibility(View.VISIBLE);
        }
        ApiClient.getInstance().getRestInterface().findVintages(query).enqueue(new retrofit2.Callback<SearchWines>() {
            @Override
            public void onResponse(retrofit2.Call<SearchWines> call, retrofit2.Response<SearchWines> response) {
                fragment.loadingView.setVisibility(View.GONE);
                // An error status or an empty body is handled the same as a search that found
                // nothing.
                SearchWines found = response.isSuccessful() ? response.body() : null;
                fragment.showResults(found != null && found.vintages != null ? found.vintages : new ArrayList<>());
            }

            @Override
            public void onFailure(retrofit2.Call<SearchWines> call, Throwable t) {
                fragment.loadingView.setVisibility(View.GONE);
                // A network or conversion failure also gives an empty list, and the throwable is
                // not passed on to the fragment.
                fragment.showResults(new ArrayList<VintageBackend>());
            }
        });
    }
}

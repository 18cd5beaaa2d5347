/*
 * Lists the vintages a search finds and lets the user choose one. Creating the view starts a
 * background run. showResults then fills the results list and a parallel list of names for the
 * adapter, so a tapped row's position indexes its vintage. Choosing one shows the loading view and
 * requests that vintage by id from the REST interface. On success, the hosting activity receives
 * RESULT_OK with the vintage id and finishes.
 */
package com.soltator.usercorrections.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.corrections.VintageSearchController;
import app.tasks.BackgroundTaskRunner;
import soltator.web.app.R;

/**
 * The vintages found for a search (argument "query"), one name a row. Picking one looks it up on
 * the server, stores it and hands its id back to the screen that asked (extra "vintage_id").
 */
public class SearchVintageResultsFragment extends Fragment {
    public View loadingView;
    public ListView resultsList;
    public VintageSearchController presenter;
    public final List<VintageBackend> results = new ArrayList<>();

    /** Hands a look-up's answer to the screen while it is still showing. */
    public static class ResultHandler {
        public final SearchVintageResultsFragment owner;

        public ResultHandler(SearchVintageResultsFragment owner) {
            this.owner = owner;
        }

        /**
         * True when the fragment is detached, where getActivity returns null, or when its activity
         * is finishing. This lets the look-up's handling tell that the screen is gone.
         */
        public boolean isFinishing() {
            return owner.getActivity() == null || owner.getActivity().isFinishing();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_vintage_results, container, false);
        loadingView = view.findViewById(R.id.loading_view);
        resultsList = view.findViewById(R.id.results_list);
        // Without arguments, the query is the empty string, never null.
        String query = getArguments() != null ? getArguments().getString("query", "") : "";
        resultsList.setOnItemClickListener((parent, row, position, id) -> pick(results.get(position)));
        presenter = new VintageSearchController(this, query);
        new BackgroundTaskRunner(this, 21).run();
        return view;
    }

    public void showResults(List<VintageBackend> vintages) {
        // Cleared before refilling, so a new result set replaces the old one and positions match
        // the new adapter.
        results.clear();
        results.addAll(vintages);
        List<String> names = new ArrayList<>();
        for (VintageBackend vintage : vintages) {
            names.add(vintage.getName());
        }
        resultsList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
    }

    public void pick(VintageBackend vintage) {
        loadingView.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getRestInterface().getVintage(vintage.getId()).enqueue(new VintageSearchCallback(new ResultHandler(this), success -> {
            if (success) {
                requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("vintage_id", vintage.getId()));
                requireActivity().finish();
            }
        }));
    }
}

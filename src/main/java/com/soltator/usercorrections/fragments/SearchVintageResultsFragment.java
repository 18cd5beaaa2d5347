package com.soltator.usercorrections.fragments;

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

import app.corrections.VintageSearchController;
import soltator.web.app.R;

/**
 * The vintages found for a search (argument "query"), one name a row.
 */
public class SearchVintageResultsFragment extends Fragment {
    public View loadingView;
    public ListView resultsList;
    public VintageSearchController presenter;
    public final List<VintageBackend> results = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_vintage_results, container, false);
        loadingView = view.findViewById(R.id.loading_view);
        resultsList = view.findViewById(R.id.results_list);
        String query = getArguments() != null ? getArguments().getString("query", "") : "";
        presenter = new VintageSearchController(this, query);
        presenter.reload(true);
        return view;
    }

    public void showResults(List<VintageBackend> vintages) {
        results.clear();
        results.addAll(vintages);
        List<String> names = new ArrayList<>();
        for (VintageBackend vintage : vintages) {
            names.add(vintage.getName());
        }
        resultsList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
    }
}

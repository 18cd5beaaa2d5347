package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lapism.searchview.SearchView;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.fragments.SearchAllSoltatorFragment;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import app.fragments.SearchAllSoltatorFragment2;
import database.DaoProvider;

import soltator.web.app.R;

/**
 * The wine search screen: a search field over the results fragment. With the extra merchant_id
 * the search is limited to that merchant's wines; the extra query starts with that text.
 */
public class SearchWineActivity extends BaseActivity implements SearchAllSoltatorFragment2.SearchHost, SearchView.OnQueryTextListener {
    /** Result rows scrolled open sideways; one at a time stays open. */
    public final List<View> openScrollViews = new ArrayList<>();
    public View resultsView;
    public SearchView searchView;
    public ImageView defaultViewIcon;
    public ImageView listViewIcon;
    public ImageView fullViewIcon;
    public Merchant merchant;
    public SearchAllSoltatorFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wine);
        searchView = findViewById(R.id.search_view);
        searchView.setHint(getString(R.string.search_wines_hint));
        defaultViewIcon = findViewById(R.id.view_default);
        listViewIcon = findViewById(R.id.view_list);
        fullViewIcon = findViewById(R.id.view_full);
        resultsView = findViewById(R.id.search_results);
        long merchantId = getIntent().getLongExtra("merchant_id", 0);
        if (merchantId != 0) {
            merchant = DaoProvider.getMerchantDao().load(merchantId);
        }
        fragment = (SearchAllSoltatorFragment) getSupportFragmentManager().findFragmentById(R.id.search_results);
        if (fragment == null) {
            fragment = new SearchAllSoltatorFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.search_results, fragment).commitNow();
        }
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.onQueryTextChange(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.onQueryTextSubmit(query);
        return true;
    }

    @Override
    public void onViewReady() {
        String query = getIntent().getStringExtra("query");
        if (query != null) {
            searchView.setText(query);
        } else {
            fragment.onQueryTextChange("");
            searchView.a();
        }
    }

    @Override
    public void showResultsState() {
        resultsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        openScrollViews.clear();
    }

    @Override
    public ImageView getListViewIcon() {
        return listViewIcon;
    }

    @Override
    public ImageView getFullViewIcon() {
        return fullViewIcon;
    }

    @Override
    public ImageView getDefaultViewIcon() {
        return defaultViewIcon;
    }

    /** Marks the icon of the presentation shown; the others are unmarked. */
    @Override
    public void setViewIconSelected(ImageView icon, boolean isSelected) {
        defaultViewIcon.setSelected(icon == defaultViewIcon);
        listViewIcon.setSelected(icon == listViewIcon);
        fullViewIcon.setSelected(icon == fullViewIcon);
    }

    @Override
    public SearchView getSearchView() {
        return searchView;
    }

    @Override
    public View getRootView() {
        return resultsView.getRootView();
    }

    /** This screen shows no loading view of its own. */
    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void logEvent(String event, String eventDescription) {
        Analytics.track(event, "description", eventDescription);
    }

    @Override
    public void logSearchResults(String query, Integer resultCount, Integer length) {
        Analytics.track("search_results", "source", query, "results", resultCount, "query_length", length);
    }

    @Override
    public Merchant getMerchant() {
        return merchant;
    }
}

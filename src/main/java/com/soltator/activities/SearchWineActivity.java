/*
 * Hosts the wine results fragment and acts as its SearchHost, handing over the search field,
 * view-mode icons, root view, optional merchant and analytics logging. Every text change goes both
 * to the fragment and to a local SQL query whose name suggestions are listed under the field;
 * submits go only to the fragment. onViewReady applies the starting query, and showResultsState
 * marks the checklist's search step done.
 */
package com.soltator.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.SearchView;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.fragments.SearchAllSoltatorFragment;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import app.adapters.ItemAdapter;
import app.feed.handlers.CallbackHandler;
import app.fragments.SearchAllSoltatorFragment2;
import app.navigation.OnboardingFlags;
import database.DaoProvider;

import soltator.web.app.R;

/**
 * The wine search screen: a search field over the results fragment. With the extra merchant_id
 * the search is limited to that merchant's wines; the extra query starts with that text. While
 * typing, the grapes, styles, regions and countries it begins are suggested; a pick fills the field.
 */
public class SearchWineActivity extends BaseActivity implements SearchAllSoltatorFragment2.SearchHost, SearchView.OnQueryTextListener {
    /** Result rows scrolled open sideways; one at a time stays open. */
    public final List<View> openScrollViews = new ArrayList<>();
    public View resultsView;
    public SearchView searchView;
    public ImageView defaultViewIcon;
    public ImageView listViewIcon;
    public ImageView fullViewIcon;
    /**
     * Null unless a nonzero merchant_id extra loads one; getMerchant returns it as is.
     */
    public Merchant merchant;
    public SearchAllSoltatorFragment fragment;
    public RecyclerView suggestions;
    public ItemAdapter suggestionAdapter;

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
        suggestions = findViewById(R.id.search_suggestions);
        suggestionAdapter = new ItemAdapter(new CallbackHandler(this, 0));
        suggestions.setLayoutManager(new LinearLayoutManager(this));
        suggestions.setAdapter(suggestionAdapter);
        long merchantId = getIntent().getLongExtra("merchant_id", 0);
        if (merchantId != 0) {
            merchant = DaoProvider.getMerchantDao().load(merchantId);
        }
        // Looked up first so that a recreated screen reuses the fragment restored into the
        // container instead of adding a second one.
        fragment = (SearchAllSoltatorFragment) getSupportFragmentManager().findFragmentById(R.id.search_results);
        if (fragment == null) {
            fragment = new SearchAllSoltatorFragment();
            // commitNow adds it synchronously, so the fragment is attached before the query
            // listener below can call it.
            getSupportFragmentManager().beginTransaction().add(R.id.search_results, fragment).commitNow();
        }
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Forwarded to the fragment first, then the suggestions are recomputed from the same text.
        fragment.onQueryTextChange(newText);
        showSuggestions(newText);
        return true;
    }

    /** The grapes, styles, regions and countries the app knows whose name starts with the text. */
    public void showSuggestions(String text) {
        List<String> names = new ArrayList<>();
        // Blank text runs no query and leaves the list empty, which hides it.
        if (!text.trim().isEmpty()) {
            // One parameter, ?1, holds the trimmed text plus % and serves all four prefix LIKE
            // tests. UNION drops names shared between tables, and LIMIT 5 caps the combined rows;
            // typing "mer" would list a stored grape named Merlot.
            try (Cursor cursor = DaoProvider.rawQuery("SELECT NAME FROM GRAPE WHERE NAME LIKE ?1 UNION SELECT NAME FROM WINE_STYLE WHERE NAME LIKE ?1"
                    + " UNION SELECT NAME FROM REGION WHERE NAME LIKE ?1 UNION SELECT NAME FROM COUNTRY WHERE NAME LIKE ?1 LIMIT 5", text.trim() + "%")) {
                while (cursor.moveToNext()) {
                    // A name equal to the text apart from case is left out, so typing a full name
                    // drops it. That row still counts toward the five, so fewer may show.
                    if (!cursor.getString(0).equalsIgnoreCase(text.trim())) {
                        names.add(cursor.getString(0));
                    }
                }
            }
        }
        suggestionAdapter.setItems(names);
        // The list only takes space when it has something to show.
        suggestions.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submission goes only to the fragment; the suggestions stay as they are.
        fragment.onQueryTextSubmit(query);
        return true;
    }

    @Override
    public void onViewReady() {
        String query = getIntent().getStringExtra("query");
        // With a query extra the field is filled; otherwise the fragment gets an empty query.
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
        // Wines found: the checklist's search step is done.
        OnboardingFlags.setCompleted(OnboardingFlags.StepType.SEARCH_WINE);
    }

    @Override
    public void showEmptyState() {
        // With no results no row can stay scrolled open, so the tracked rows are dropped.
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
        // Only the icon passed in decides the result: it alone ends up selected and the others are
        // cleared.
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
        // The root of the window holding the results, not the results view itself.
        return resultsView.getRootView();
    }

    /** This screen shows no loading view of its own. */
    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void logEvent(String event, String eventDescription) {
        // Sent as the event with one property, description.
        Analytics.track(event, "description", eventDescription);
    }

    @Override
    public void logSearchResults(String query, Integer resultCount, Integer length) {
        // Query, result count and query length are sent as the source, results and query_length
        // properties.
        Analytics.track("search_results", "source", query, "results", resultCount, "query_length", length);
    }

    @Override
    public Merchant getMerchant() {
        return merchant;
    }
}

/*
 * Supplies the SQL pieces a shared wine list runs for the user's own wines: a filter built from
 * the "rated_only" extra plus the base clause, newest-created-first ordering, the title and the
 * empty layout. It also shows the scan label.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import screens.ScreenType;

import soltator.web.app.R;
import app.listeners.DispatchingClickListener;

/**
 * The user's wines, newest first; with extra "rated_only" only the ones they rated.
 */
public class MyWinesActivity extends BaseWineListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View scanButton = findViewById(R.id.scan_label);
        scanButton.setVisibility(View.VISIBLE);
        // Makes the scan label visible here and routes its taps through the dispatching listener,
        // which is given this screen.
        scanButton.setOnClickListener(new DispatchingClickListener(this, 5));
    }

    @Override
    public String getFilterClause() {
        // Rated-only keeps rows whose rating is above 0, so ratings of 0 and SQL NULL both drop
        // out. Otherwise 1 = 1 matches every row, so both branches give a condition that the base
        // clause is appended to.
        String clause = getIntent().getBooleanExtra("rated_only", false)
                ? "UV." + UserVintageDao.Properties.Rating.columnName + " > 0" : "1 = 1";
        return clause + getBaseFilterClause();
    }

    @Override
    public String getOrderByClause() {
        return "UV." + UserVintageDao.Properties.Created_at.columnName + " DESC";
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.MYCOLLECTION_WINES;
    }

    @Override
    public String getTitleText() {
        return getString(getIntent().getBooleanExtra("rated_only", false) ? R.string.ratings : R.string.my_wines);
    }

    @Override
    public int getEmptyLayoutRes() {
        return R.layout.no_wines;
    }

    @Override
    public boolean isFilterable() {
        return true;
    }
}

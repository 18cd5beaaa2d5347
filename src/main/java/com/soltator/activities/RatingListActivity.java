/*
 * Feeds the shared wine list a rated-only filter and an ordering by rating, plus its title and
 * empty layout.
 */
package com.soltator.activities;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import screens.ScreenType;

import soltator.web.app.R;

/**
 * Lists the user's wines that they rated, highest rating first.
 */
public class RatingListActivity extends BaseWineListActivity {
    @Override
    public String getFilterClause() {
        // Greater than 0 drops unrated wines whether they are stored as 0 or NULL, since NULL > 0
        // is not true in SQL.
        return "UV." + UserVintageDao.Properties.Rating.columnName + " > 0" + getBaseFilterClause();
    }

    @Override
    public String getOrderByClause() {
        // Equal ratings have no tiebreak here, so their order is left to the database.
        return "UV." + UserVintageDao.Properties.Rating.columnName + " DESC";
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.MYCOLLECTION_WINES;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.my_ratings);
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

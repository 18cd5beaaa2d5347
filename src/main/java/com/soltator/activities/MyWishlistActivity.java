package com.soltator.activities;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import screens.ScreenType;

import soltator.web.app.R;

/**
 * The user's wishlisted wines, last wishlisted first.
 */
public class MyWishlistActivity extends BaseWineListActivity {
    @Override
    public String getFilterClause() {
        return "UV." + UserVintageDao.Properties.Wishlisted_at.columnName + " IS NOT NULL" + getBaseFilterClause();
    }

    @Override
    public String getOrderByClause() {
        return "UV." + UserVintageDao.Properties.Wishlisted_at.columnName + " DESC";
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.MYCOLLECTION_WINES;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.wishlist);
    }

    @Override
    public int getEmptyLayoutRes() {
        return R.layout.no_wines_cellar;
    }

    @Override
    public boolean isFilterable() {
        return true;
    }
}

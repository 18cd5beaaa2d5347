/*
 * Supplies the shared wine list's SQL for wishlisted wines: the filter, newest-wishlisted
 * ordering, title and empty layout. It also adds a menu whose share item opens the sharing screen.
 */
package com.soltator.activities;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import screens.ScreenType;

import soltator.web.app.R;

/**
 * The user's wishlisted wines, last wishlisted first.
 */
public class MyWishlistActivity extends BaseWineListActivity {
    @Override
    public String getFilterClause() {
        // A wine counts as wishlisted exactly when its wishlist time is set; the base clause is
        // appended after that condition.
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
        return R.layout.no_wines_wishlist;
    }

    @Override
    public boolean isFilterable() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true is what lets the inflated wishlist menu, with its share item, be shown.
        getMenuInflater().inflate(R.menu.wishlist, menu);
        return true;
    }

    /** Share opens the wishlist's sharing screen. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            startActivity(new Intent(this, ShareWishlistActivity.class));
            return true;
        }
        // Any other item goes to the base handling.
        return super.onOptionsItemSelected(item);
    }
}

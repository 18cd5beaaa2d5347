/*
 * Lists the user's cellared wines on the shared wine-list screen: the filter keeps vintages with a
 * cellar count above zero, newest cellared first, and onCreate sets the list config to sort by
 * cellar date.
 */
package com.soltator.activities;

import android.os.Bundle;

import app.adapters.WineListConfig;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;

import screens.ScreenType;

import soltator.web.app.R;

public class CellarListActivity extends BaseWineListActivity
{
	@Override
	public String getFilterClause()
	{
		// The base clause is appended directly after "> 0", so it must supply its own leading
		// separator or be empty.
		return "UV." + UserVintageDao.Properties.Cellar_count.columnName + " > 0" + getBaseFilterClause();
	}

	@Override
	public String getOrderByClause()
	{
		// Sorts by cellared_at, falling back to created_at when it is null, in descending order so
		// the newest entries come first.
		return "CASE WHEN UV." + UserVintageDao.Properties.Cellared_at.columnName +
				" IS NOT NULL THEN UV." + UserVintageDao.Properties.Cellared_at.columnName +
				" ELSE UV." + UserVintageDao.Properties.Created_at.columnName + " END DESC";
	}

	@Override
	public ScreenType getScreenType()
	{
		return ScreenType.MYCOLLECTION_WINES;
	}

	@Override
	public String getTitleText()
	{
		return "My cellar";
	}

	@Override
	public int getEmptyLayoutRes()
	{
		return R.layout.no_wines_cellar;
	}

	@Override
	public boolean isFilterable()
	{
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The config is changed after super.onCreate, which is expected to have set up
		// wineListHolder.
		WineListConfig config = wineListHolder.config;
		config.sortByCellarDate = true;
		config.actionType = UserVintageUnified.ActionType.WAS_ADDED_CELLAR;
	}
}

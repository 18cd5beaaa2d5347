package com.soltator.models;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

/**
 * A market band of wines picked by an explore query; "show all" opens that query's results.
 */
public class ExploreBand {
    public String title;
    public WineExplorerSearch exploreQuery;
}

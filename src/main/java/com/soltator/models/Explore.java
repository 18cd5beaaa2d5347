package com.soltator.models;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

/**
 * An explore query shown as a list of wines, with what its last load found.
 */
public class Explore extends ChapterContentItemBase {
    public Object exploreQuery;
    public String url;
    public int numberOfWines;
    public boolean callComplete;
    public boolean showAll;
    public int recordsMatched;
    public List<Vintage> vintages;
    public q.d_2 priceMap;
    public String currency;
}

package com.soltator.restmanager.vivinomodels;

import com.soltator.restmanager.jsonModels.MarketBackend;

import java.util.List;

/**
 * A page of an explore search: the vintages that matched and how many did in all.
 */
public class ExploreResult {

    public int records_matched;
    public MarketBackend market;
    public List<MatchBackend> matches;
}

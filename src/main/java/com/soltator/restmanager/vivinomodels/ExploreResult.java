package com.soltator.restmanager.vivinomodels;

import com.soltator.restmanager.jsonModels.MarketBackend;

import java.util.List;

/**
 * A page of an explore query: the vintages matched, each with a price, and the market.
 */
public class ExploreResult {
    public int records_matched;
    public List<MatchBackend> matches;
    public MarketBackend market;
}

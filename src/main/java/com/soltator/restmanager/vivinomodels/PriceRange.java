package com.soltator.restmanager.vivinomodels;

/**
 * The prices a market's wines span and the range a search starts with.
 */
public class PriceRange {

    public String currency;
    public Range price_range;
    public Range defaults;
}

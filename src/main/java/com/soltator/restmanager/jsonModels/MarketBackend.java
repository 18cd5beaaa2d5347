package com.soltator.restmanager.jsonModels;

/**
 * The market (country and currency) prices are given in.
 */
 * The market a price answer is for.
public class MarketBackend {

    public String country;
    public String currency;
}

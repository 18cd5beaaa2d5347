package com.soltator.restmanager.jsonModels;

/**
 * The market (country and currency) prices are given in.
 */
public class MarketBackend {

    public String country;
    public String currency;
}

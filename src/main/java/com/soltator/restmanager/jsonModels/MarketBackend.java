package com.soltator.restmanager.jsonModels;

/**
 * The market (country and currency) prices are given in.
 */
 * The market a price answer is for.
 * The market (country) prices are given for, with its currency.
public class MarketBackend {

    public String country;
    public String currency;
}

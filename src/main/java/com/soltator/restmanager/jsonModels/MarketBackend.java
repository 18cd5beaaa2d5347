package com.soltator.restmanager.jsonModels;

/**
 * The market (country) prices are given for, with its currency.
 */
public class MarketBackend {
    public String country;
    public String currency;
}

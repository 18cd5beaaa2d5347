package com.soltator.restmanager.jsonModels;

/**
 * The market a price answer is for.
 */
public class MarketBackend {

    public String country;
    public String currency;
}

package com.soltator.jsonModels;

import com.soltator.restmanager.jsonModels.MarketBackend;

import java.util.List;

/**
 * The checkout prices of each vintage of a wine in the user's market.
 */
public class WineIndexCheckoutPricesAndAvailability {

    public List<MerchantCheckoutPricesAndAvailability> vintages;
    public MarketBackend market;
}

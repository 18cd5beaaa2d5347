package com.soltator.jsonModels;

import com.soltator.restmanager.jsonModels.MarketBackend;

import java.util.List;

/**
 * The prices and availability of each vintage of a wine in a market.
 */
public class WineIndexCheckoutPricesAndAvailability {

    public MarketBackend market;
    public List<MerchantCheckoutPricesAndAvailability> vintages;
}

package com.soltator.jsonModels;

import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import java.util.List;

/**
 * The merchants that sell a vintage in the user's market, each with its checkout prices.
 */
public class MerchantCheckoutPricesAndAvailability {

    public List<MerchantWithCheckoutPrices> merchants_with_prices;
    /** The vintage these prices are for (in a wine's index of vintages). */
    public PriceAvailabilityBackend availability;
    public MarketBackend market;
}

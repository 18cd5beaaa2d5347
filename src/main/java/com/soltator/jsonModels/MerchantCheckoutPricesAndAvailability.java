package com.soltator.jsonModels;

import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import java.util.List;

/**
 * A vintage's availability in a market and the merchants that sell it, with their prices.
 */
public class MerchantCheckoutPricesAndAvailability {

    public PriceAvailabilityBackend availability;
    public MarketBackend market;
    public List<MerchantWithCheckoutPrices> merchants_with_prices;
    /** The vintage these prices are for (in a wine's index of vintages). */
    public PriceAvailabilityBackend availability;
    public MarketBackend market;
}

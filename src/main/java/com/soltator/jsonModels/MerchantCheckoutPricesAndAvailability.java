package com.soltator.jsonModels;

import java.util.List;

/**
 * The merchants that sell a vintage in the user's market, each with its checkout prices.
 */
public class MerchantCheckoutPricesAndAvailability {

    public List<MerchantWithCheckoutPrices> merchants_with_prices;
}

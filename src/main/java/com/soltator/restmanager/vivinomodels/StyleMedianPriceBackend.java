package com.soltator.restmanager.vivinomodels;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

/**
 * The median price of the wines of a style in a market.
 */
public class StyleMedianPriceBackend {
    public PriceAvailabilityResponse.Price median;
}

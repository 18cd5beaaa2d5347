package com.soltator.restmanager.vivinomodels;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

/**
 * A vintage an explore search matched, with its price.
 */
public class MatchBackend {

    public VintageBackend vintage;
    public PriceAvailabilityResponse.Price price;
}

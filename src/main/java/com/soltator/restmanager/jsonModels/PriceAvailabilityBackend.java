package com.soltator.restmanager.jsonModels;

/**
 * A vintage's best price in a market.
 */
public class PriceAvailabilityBackend {

    public MyVintage vintage;
    public PriceAvailabilityResponse.Price price;
    /** The median of the vintage's prices in the market. */
    public PriceAvailabilityResponse.Price median;

    public static class MyVintage {
        public long id;
        public String year;
    }
}

package com.soltator.restmanager.jsonModels;

/**
 * A vintage's best price in a market.
 */
public class PriceAvailabilityBackend {

    public MyVintage vintage;
    public PriceAvailabilityResponse.Price price;
    public PriceAvailabilityResponse.Price median;

    public static class MyVintage {
        public long id;
        public String year;
    }
}

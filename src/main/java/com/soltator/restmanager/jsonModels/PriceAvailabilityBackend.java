package com.soltator.restmanager.jsonModels;

/**
 * Which vintage a set of prices is available for.
 */
 * A vintage's best price in a market.
public class PriceAvailabilityBackend {

    public MyVintage vintage;

    public static class MyVintage {
        public long id;
        public String year;
    }

    public PriceAvailabilityResponse.Price price;

}

package com.soltator.restmanager.jsonModels;

/**
 * Which vintage a set of prices is available for.
 */
 * A vintage's best price in a market.
 * A vintage's availability: its best price and the median of its prices in the market.
public class PriceAvailabilityBackend {

    public MyVintage vintage;

    public static class MyVintage {
        public long id;
        public String year;
    }

    public PriceAvailabilityResponse.Price price;

    public PriceAvailabilityResponse.Price median;

}

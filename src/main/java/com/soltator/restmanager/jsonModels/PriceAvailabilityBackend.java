package com.soltator.restmanager.jsonModels;

/**
 * A vintage's availability: its best price and the median of its prices in the market.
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

package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

import java.util.Map;

/**
 * The prices of several vintages in a market, by vintage id.
 */
public class PriceAvailabilityResponse {

    public MarketBackend market;
    public Map<Long, PriceAvailabilityBackend> vintages;

    public static class Price {
        public long id;
        public float amount;
        public String currency;
        public PriceAvailabilityType type;
    }
}

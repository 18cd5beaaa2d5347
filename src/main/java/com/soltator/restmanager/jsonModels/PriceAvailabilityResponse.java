package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

import java.util.Map;

/**
 * Where vintages can be bought in the user's market: each asked vintage id with its availability,
 * and the market the prices are in.
 */
public class PriceAvailabilityResponse {
    public Map<Long, PriceAvailabilityBackend> vintages;
    public MarketBackend market;

    /** One price of a vintage; type tells how it can be bought. */
    public static class Price {
        public long id;
        public float amount;
        public String currency;
        public PriceAvailabilityType type;
    }
}

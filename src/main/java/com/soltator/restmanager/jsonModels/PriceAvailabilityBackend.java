package com.soltator.restmanager.jsonModels;

/**
 * Which vintage a set of prices is available for.
 */
public class PriceAvailabilityBackend {

    public MyVintage vintage;

    public static class MyVintage {
        public long id;
        public String year;
    }
}

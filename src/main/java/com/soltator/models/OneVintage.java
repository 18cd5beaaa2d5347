package com.soltator.models;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

/**
 * One wine shown on its own, loaded by id with its checkout price.
 */
public class OneVintage {
    public long vintageId;
    public boolean callComplete;
    public Vintage vintage;
    public CheckoutPriceBackend checkoutPrice;
    public PriceAvailabilityType priceAvailabilityType;
}

package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.jsonModels.Deal;

/**
 * A merchant's price for a vintage, as the checkout sells it.
 */
public class CheckoutPriceBackend extends CheckoutPrice {

    public long vintage_id;
    public long merchant_id;
    public Deal deal;
}

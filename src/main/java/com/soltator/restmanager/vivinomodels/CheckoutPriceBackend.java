package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.CheckoutPrice;

/**
 * A merchant's price for a vintage as the REST service sends it.
 */
public class CheckoutPriceBackend extends CheckoutPrice {
}

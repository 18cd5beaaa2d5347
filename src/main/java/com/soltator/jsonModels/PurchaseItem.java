package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * One line of an order.
 */
public class PurchaseItem {

    public VintageBackend vintage;
    public Long price_id;
    public int quantity;
}

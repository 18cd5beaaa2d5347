package com.soltator.jsonModels;

/**
 * An order as the server answers it once placed.
 */
public class PurchaseOrderFull {

    public long id;
}

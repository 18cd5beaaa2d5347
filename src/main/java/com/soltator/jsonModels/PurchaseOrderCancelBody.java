package com.soltator.jsonModels;

/**
 * The body that cancels an order.
 */
public class PurchaseOrderCancelBody {

    public Status status;
    public int cancellation_type_id;
}
